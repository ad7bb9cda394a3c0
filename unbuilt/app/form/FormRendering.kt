/*
 * Bundles a form's state, field renderings and event callbacks into one value, with each callback
 * a no-op by default.
 */
package app.form

import zendesk.ui.android.conversation.form.DisplayedField

public data class FormRendering<T>(
    val state: FormState = FormState(),
    val fieldRenderings: List<FieldRendering<T>> = listOf(),
    val onFormCompleted: (List<T>) -> Unit = {},
    val onFormChanged: (List<T>) -> Unit = {},
    val onFormFocusChanged: (Boolean) -> Unit = {},
    val onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit = { _, _ -> Unit },
    val mapOfDisplayedForm: Map<String, FormModel.Builder> = hashMapOf(),
    val formId: String = ""
)
