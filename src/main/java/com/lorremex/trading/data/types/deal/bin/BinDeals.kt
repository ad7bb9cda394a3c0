/*
 * Gson wrapper for one batch of binary deals under the standard_trade_deals key.
 */
package com.lorremex.trading.data.types.deal.bin

import com.lorremex.trading.data.rest.api.response.BatchedDataResponse
import com.google.gson.annotations.SerializedName

data class BinDeals(
    @SerializedName("standard_trade_deals")
    val deals: List<BinDeal>,
) : BatchedDataResponse()
