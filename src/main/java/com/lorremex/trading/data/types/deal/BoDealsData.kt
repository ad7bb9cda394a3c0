package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

/**
 * One batch of binary-option deals; batchKey asks for the next batch.
 */
class BoDealsData(
    @SerializedName(value = "standard_trade_deals", alternate = ["deals"])
    val deals: List<BoDealData> = emptyList(),
) : BatchedDataResponse()
