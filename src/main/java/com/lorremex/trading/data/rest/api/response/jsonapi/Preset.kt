/*
 * Holds one preset amount with its bonus, read from JSON by Gson, plus a default flag and a trader
 * status.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class Preset(
    @SerializedName("amount")
    val amount: Long,

    @SerializedName("bonus")
    val bonus: Long,

    @SerializedName("default")
    val isDefault: Boolean,

    @SerializedName("trader_status")
    val traderStatus: String
)
