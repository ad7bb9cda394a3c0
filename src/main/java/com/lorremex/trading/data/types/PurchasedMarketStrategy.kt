package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only the name field is mapped from the JSON object.
 */
data class PurchasedMarketStrategy(
    @JsonFieldName("name")
    val name: String,
)
