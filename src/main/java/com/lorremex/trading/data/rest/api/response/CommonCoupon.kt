/*
 * Coupon subtype that pairs the shared base coupon with exactly one GeneralCouponData payload.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.GeneralCouponData

class CommonCoupon(coupon: BaseCoupon, val data: GeneralCouponData) : Coupon(coupon)
