/*
 * Gson-mapped point record with three Long amounts, a default flag and trader status.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class SystemPoint(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("bonus_amount")
    val bonusAmount: Long,
    @SerializedName("bonus")
    val bonus: Long,
    @SerializedName("class")
    val pointClass: String,
    @SerializedName("default")
    val default: Boolean,
    @SerializedName("trader_status")
    val traderStatus: String
)
