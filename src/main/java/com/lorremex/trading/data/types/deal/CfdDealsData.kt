package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

/**
 * One batch of CFD deals; batchKey asks for the next batch.
 */
class CfdDealsData(
    @SerializedName("cfd_deals") val deals: List<CfdDealData> = emptyList(),
) : BatchedDataResponse()
