package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Plain class, not a data class, so it gets no generated equals, hashCode or copy.
 */
class AppServiceData(
    @field:JsonFieldName("action")
    val action: String,
    @field:JsonFieldName("field")
    val field: String,
    @field:JsonFieldName("assets")
    val assets: List<RealtimeQuote>,
)
