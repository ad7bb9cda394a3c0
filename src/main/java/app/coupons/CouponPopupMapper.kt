/*
 * Builds a CouponPopupVO from a BaseCoupon by looking up the coupon's type string in two parallel
 * maps: one gives a display-name string resource and the other a CouponSourceType. The id and the
 * `time` values of createdAt and validTo are copied as they are. A type missing from either map
 * throws IllegalStateException.
 */
package app.coupons

import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import com.lorremex.trading.data.types.BaseCoupon

object CouponPopupMapper {
    /**
     * Four of the five types share bonusNameRes; only welcome_bonus_deposit has its own name
     * resource.
     */
    private val couponNameResIds = mapOf(
        "bonus" to R.string.bonusNameRes,
        "free_deals" to R.string.bonusNameRes,
        "deposit_free_deals" to R.string.bonusNameRes,
        "bonus_deposit" to R.string.bonusNameRes,
        "welcome_bonus_deposit" to R.string.welmeRixNameRes,
    )

    /**
     * Keys must match couponNameResIds, because a type found in only one map still fails in
     * toCouponPopup.
     */
    private val sourceTypesByType = mapOf(
        "bonus" to CouponSourceType.BONUS,
        "free_deals" to CouponSourceType.RISK_FREE_TRADES,
        "deposit_free_deals" to CouponSourceType.DEPOSIT_RISK_FREE_TRADES,
        "bonus_deposit" to CouponSourceType.DEPOSIT_BONUS,
        "welcome_bonus_deposit" to CouponSourceType.WELCOME_BONUS,
    )

    private fun BaseCoupon.resolveCouponNameResId(): Int =
        couponNameResIds[type] ?: error("Unsupported coupon type: $type")

    private fun BaseCoupon.resolveSourceType(): CouponSourceType =
        sourceTypesByType[type] ?: error("Unsupported coupon type: $type")

    /**
     * The name is resolved before the source type, so an unknown type fails on the name lookup
     * first.
     */
    fun toCouponPopup(coupon: BaseCoupon): CouponPopupVO =
        CouponPopupVO(
            id = coupon.id,
            couponName = coupon.resolveCouponNameResId(),
            sourceType = coupon.resolveSourceType(),
            createAt = coupon.createdAt.time,
            validTo = coupon.validTo.time,
        )
}
