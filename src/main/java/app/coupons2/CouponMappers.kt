/*
 * Converts websocket coupon events into the REST response coupon types. The risk-free-trades and
 * common mappers reuse the event's coupon and cast its data to the expected subtype. The deposit
 * mapper builds the base coupon from the event's own fields.
 */
package app.coupons2

import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.UserCouponPhoenixEvent

// Extensions for custom coupon mapping

fun CouponPhoenixEvent.toRiskFreeTradesCoupon(): DepositRiskFreeTradesCoupon =
    DepositRiskFreeTradesCoupon(
        coupon = coupon,
        data = data as DepositRiskFreeTradesCouponData
    )

/**
 * Copies the event's fields into BaseCoupon in constructor order and passes data through without a
 * cast.
 */
fun UserCouponPhoenixEvent.toDepositCoupon(): DepositCoupon = DepositCoupon(
    coupon = BaseCoupon(id, type, status, createdAt, validTo, couponId, code),
    data = data
)

/**
 * The cast throws unless data really is a GeneralCouponData.
 */
fun CouponPhoenixEvent.toCommonCoupon(): CommonCoupon = CommonCoupon(
    coupon = coupon,
    data = data as GeneralCouponData
)
