/*
 * Data holder with read-only credited sum and account status values, an optional status icon and a
 * nested amount field object.
 */
package deposit

import deposit.amountfield.DepositAmountFieldVO

data class DepositAmountVO(
    val creditedSum: String,
    val accountStatus: String,
    val accountStatusIcon: Int?,
    val isStatusVisible: Boolean,
    val depositAmountFieldVO: DepositAmountFieldVO
) {
}
