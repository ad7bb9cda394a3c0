package app.additionalinfo

/**
 * One option of a dropdown form field: [key] is what gets stored and sent, [fieldValue] is the
 * text shown in the list, which is why toString returns it (ArrayAdapter shows toString).
 */
data class FieldValue(
    val key: String,
    val fieldValue: String,
) {
    override fun toString(): String = fieldValue
}
