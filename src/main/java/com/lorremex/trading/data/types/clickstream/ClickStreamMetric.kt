package com.lorremex.trading.data.types.clickstream

import com.google.gson.annotations.SerializedName

/**
 * One measured value sent to the click-stream collector, with its tags.
 */
data class ClickStreamMetric(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Double,
    @SerializedName("tags") val tags: Map<String, String> = emptyMap(),
    @SerializedName("client_timestamp") val clientTimestamp: String,
)
