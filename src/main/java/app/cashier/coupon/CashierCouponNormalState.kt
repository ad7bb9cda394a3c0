/*
 * Normal coupon screen state: the typed code, the activate and activated flags, and the display
 * texts.
 */
package app.cashier.coupon

internal data class CashierCouponNormalState(
    val couponCode: String,
    val isActivateButtonEnabled: Boolean,
    val isCouponActivated: Boolean,
    val couponBonusText: String,
    val couponDescriptionText: String,
    val couponStatusText: String,
    val errorStatusText: String,
) : CashierCouponState
