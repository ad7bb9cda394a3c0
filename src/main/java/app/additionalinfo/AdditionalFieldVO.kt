/*
 * Holds the display settings of one extra input field, and saves or reads its text through the
 * given InfoStore, keyed by the field's id.
 */
package app.additionalinfo

import android.text.method.KeyListener

data class AdditionalFieldVO(
    val id: String,
    val label: String,
    val mask: String?,
    val hasPlaceholder: Boolean,
    val keyListener: KeyListener,
    val error: String,
    val isRequestedFocus: Boolean,
    val background: Int,
    val imeOptions: Int,
    val dropdownItems: List<FieldValue>?,
    val manipulator: InfoStore
) {
    fun setInfo(text: String) = manipulator.store(id, text)
    fun loadInfo() = manipulator.load(id)
}
