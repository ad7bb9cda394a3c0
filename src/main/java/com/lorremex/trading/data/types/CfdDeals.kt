package com.lorremex.trading.data.types

import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Batched response whose deals arrive under "cfd_deals".
 */
data class CfdDeals(
        @JsonName("cfd_deals") val deals: List<CfdDeal>
) : BatchedDataResponse()
