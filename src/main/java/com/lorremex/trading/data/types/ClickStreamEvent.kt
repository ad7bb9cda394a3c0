package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonName

data class ClickStreamEvent(
    @field:JsonName("event") val event: String,
    @field:JsonName("uuid") val uuid: String,
    @field:JsonName("meta") val meta: Map<String, Any>,
    @field:JsonName("client_timestamp") val clientTimestamp: String
)
