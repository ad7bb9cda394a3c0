package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Data of a bonus or risk-free-trades coupon: the deposit amount it applies from, the bonus
 * (percent for deposit bonuses) and, for free deals, the leverage of each deal.
 */
class GeneralCouponData(
    @SerializedName("amount") val amount: Long,
    @SerializedName("leverage") val leverage: Long,
    @SerializedName("bonus") val bonus: Long,
) : CouponData, java.io.Serializable
