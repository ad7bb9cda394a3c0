package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.CouponData

/**
 * A coupon pushed on the account topic, split by PhoenixCouponDeserializer into its base fields
 * and its typed data.
 */
data class CouponPhoenixEvent(val coupon: BaseCoupon, val data: CouponData) : PhoenixData {
    val type: String
        get() = coupon.type
}
