/*
 * Common sealed type for coupon screen states, normal or empty.
 */
package app.cashier.coupon

internal sealed interface CashierCouponState
