/*
 * Response payload holding a list of balance history entries under the JSON key content.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

data class MarketBalanceHistoryContent(
    @SerializedName("content")
    val content: List<MarketBalanceHistory>,
) : Response.ResponseData
