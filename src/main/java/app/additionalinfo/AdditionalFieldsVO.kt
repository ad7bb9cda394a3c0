/*
 * Carries the list of field items, whether any fields exist, and the index of the field that
 * should take focus.
 */
package app.additionalinfo


data class AdditionalFieldsVO(
        val isFieldsExist: Boolean,
        val fields: List<AdditionalFieldVO>,
        val requestFocusFieldIndex: Int
)
