/*
 * Singleton state for when no coupon state applies yet.
 */
package app.cashier.coupon

internal object EmptyCouponState : CashierCouponState
