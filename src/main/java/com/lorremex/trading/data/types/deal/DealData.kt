package com.lorremex.trading.data.types.deal

import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import java.util.Date

/**
 * A deal as the backend sends it, over REST or the websocket. DealMapper turns it into a [Deal].
 */
sealed interface DealData : Response.ResponseData, PhoenixData {
    val uuid: String
    val assetRic: String
    val assetName: String
    val amount: Long
    val dealStatus: DealStatus
    val dealType: String
    val createdAt: Date
    val openQuoteCreatedAt: Date
    val finishedAt: Date
}
