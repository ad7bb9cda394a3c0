package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Data of a bonus or risk-free-trades coupon: the deposit amount it applies from, the bonus
 * (percent for deposit bonuses) and, for free deals, the leverage of each deal.
 */
data class GeneralCouponData(
    @SerializedName("amount") val amount: Long,
    @SerializedName("bonus") val bonus: Long = 0L,
    @SerializedName("leverage") val leverage: Long = 1L,
) : CouponData
