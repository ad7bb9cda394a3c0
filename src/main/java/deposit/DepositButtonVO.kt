/*
 * Data holder with read-only button loading and enabled flags, two texts and a text colour.
 */
package deposit

data class DepositButtonVO(
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val depositSumText: String,
    val includingFeeText: String,
    val textColor: Int
) {
}
