package com.lorremex.trading.data.types

import json.JsonFieldName

/**
 * Only the name field is mapped from the JSON object.
 */
data class PurchasedMarketStrategy(
    @JsonFieldName("name")
    val name: String,
)
