/*
 * Pairs a coupon code with the coupon data loaded for it.
 */
package app.cashier.coupon

import com.lorremex.trading.data.types.CouponData

data class ActivatedCoupon(val code: String, val data: List<CouponData>)
