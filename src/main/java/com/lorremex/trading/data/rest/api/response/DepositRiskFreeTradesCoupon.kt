/*
 * Coupon subtype that carries a DepositRiskFreeTradesCouponData payload beside the shared base
 * coupon fields.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData

class DepositRiskFreeTradesCoupon(coupon: BaseCoupon, val data: DepositRiskFreeTradesCouponData) :
    Coupon(coupon)
