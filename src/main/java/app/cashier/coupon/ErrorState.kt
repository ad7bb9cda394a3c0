/*
 * Single shared coupon state emitted when a request fails without API details.
 */
package app.cashier.coupon

internal object ErrorState : CashierCouponState
