/*
 * Receives the deposit row's bonus choice, info and coupon taps, and amount changes.
 */
package cashier.deposit

interface DepositAmountCallback {

    fun onBonusSelected(bonusType: String)
    fun onInfoClick()
    fun onAddCouponClick()
    fun onAmountChanged(amount: Long)
}
