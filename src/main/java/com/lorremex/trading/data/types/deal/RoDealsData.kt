package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

/**
 * One batch of range-option (DRT) deals; batchKey asks for the next batch.
 */
class RoDealsData(
    @SerializedName(value = "range_deals", alternate = ["deals"])
    val deals: List<BoDealData> = emptyList(),
) : BatchedDataResponse()
