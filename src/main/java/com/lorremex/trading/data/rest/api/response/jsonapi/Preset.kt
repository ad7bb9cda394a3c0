package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key "default" is read into isDefault through the annotation.
 */
data class Preset(
    @JsonFieldName("amount")
    val amount: Long,

    @JsonFieldName("bonus")
    val bonus: Long,

    @JsonFieldName("default")
    val isDefault: Boolean,

    @JsonFieldName("trader_status")
    val traderStatus: String
)
