/*
 * Gson-mapped click-stream event holding a name, a uuid, a free-form meta map and a client
 * timestamp kept as a string.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class ClickStreamEvent(
    @field:SerializedName("event") val event: String,
    @field:SerializedName("uuid") val uuid: String,
    @field:SerializedName("meta") val meta: Map<String, Any>,
    @field:SerializedName("client_timestamp") val clientTimestamp: String
)
