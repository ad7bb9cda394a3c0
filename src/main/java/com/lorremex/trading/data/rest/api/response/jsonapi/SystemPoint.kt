package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonName

/**
 * class is a Kotlin keyword, so that JSON key maps to pointClass instead.
 */
data class SystemPoint(
    @JsonName("amount")
    val amount: Long,
    @JsonName("bonus_amount")
    val bonusAmount: Long,
    @JsonName("bonus")
    val bonus: Long,
    @JsonName("class")
    val pointClass: String,
    @JsonName("default")
    val default: Boolean,
    @JsonName("trader_status")
    val traderStatus: String
)
