/*
 * Maps a probabilities payload to the domain Probabilities type in the order event id, timestamp,
 * markets.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.PredictionEventData

fun PredictionMarketProbabilitiesEventData.toProbabilities() = PredictionEventData.MarketData.Probabilities(
    eventId,
    timestamp,
    markets
)
