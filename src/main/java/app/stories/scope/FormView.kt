/*
 * Describes a screen holding a form: its submit button, input fields, all views, and lookup of an
 * input by field key.
 */
package app.stories.scope

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.views.components.buttons.ProgressButton

interface FormView: ScreenBase {
    val submitButton: ProgressButton?
    val inputFields: List<TextInputLayout>
    val allViews: List<View>
    /**
     * Returns null when no input matches the given field key.
     */
    fun getInputField(field: String): TextInputLayout?
}
