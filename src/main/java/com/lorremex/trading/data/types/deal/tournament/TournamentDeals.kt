/*
 * Gson wrapper for one batch of tournament deals, read from the same standard_trade_deals key.
 */
package com.lorremex.trading.data.types.deal.tournament

import com.lorremex.trading.data.rest.api.response.BatchedDataResponse
import com.google.gson.annotations.SerializedName

class TournamentDeals (
    @SerializedName("standard_trade_deals")
    val deals: List<TournamentDeal>,
) : BatchedDataResponse()
