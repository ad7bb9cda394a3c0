/*
 * Data holder for one preset: a numeric amount with its text, a selection flag, status values and
 * bonus label values.
 */
package deposit

data class PaymentPresetVO(
    val isSelected: Boolean,
    val presetAmount: Long,
    val presetAmountText: String,
    val statusIcon: Int,
    val status: String,
    val isStatusVisible: Boolean,
    val isBonusLabelVisible: Boolean,
    val bonus: String
) {
}
