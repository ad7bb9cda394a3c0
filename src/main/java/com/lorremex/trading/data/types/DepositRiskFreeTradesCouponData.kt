package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Data of a "deposit_free_deals" coupon: a deposit of at least minDepositAmount grants risk-free
 * trades worth bonus percent of it, up to sumLimit.
 */
data class DepositRiskFreeTradesCouponData(
    @SerializedName("min_deposit_amount") val minDepositAmount: Long,
    @SerializedName("bonus") val bonus: Long,
    @SerializedName("sum_limit") val sumLimit: Long? = null,
) : CouponData
