package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * One page of the benefit-coin history; paginationAnchor asks for the next one.
 */
data class MarketBalanceHistoryPage(
    @SerializedName("history") val history: List<MarketBalanceHistory> = emptyList(),
    @SerializedName("pagination_anchor") val paginationAnchor: String? = null,
) : Response.ResponseData
