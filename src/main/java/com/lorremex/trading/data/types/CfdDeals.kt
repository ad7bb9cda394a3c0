/*
 * Gson-mapped batched response that wraps the list of CFD deals under key cfd_deals.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

import com.google.gson.annotations.SerializedName

data class CfdDeals(
        @SerializedName("cfd_deals") val deals: List<CfdDeal>
) : BatchedDataResponse()
