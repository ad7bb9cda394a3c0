package com.lorremex.trading.data.types

import json.JsonName

data class ClickStreamEvent(
    @field:JsonName("event") val event: String,
    @field:JsonName("uuid") val uuid: String,
    @field:JsonName("meta") val meta: Map<String, Any>,
    @field:JsonName("client_timestamp") val clientTimestamp: String
)
