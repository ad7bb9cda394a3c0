/*
 * Coupon subtype whose payload is a list of GeneralCouponData rather than the single item
 * CommonCoupon holds.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.GeneralCouponData

class DepositCoupon(coupon: BaseCoupon, val data: List<GeneralCouponData>) : Coupon(coupon)
