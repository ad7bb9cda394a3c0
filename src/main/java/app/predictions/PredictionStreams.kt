/*
 * Exposes the predictions socket's events as typed Flow properties, one for each
 * PredictionsChannel constant used here, and pairs each channel with its payload type. Every
 * property is assigned while the class is being constructed, so getEventFlow runs once per channel
 * at that moment. Collectors then read the stored flow rather than asking the client again.
 */
package app.predictions

import app.predictions3.PredictionsSocketRequestHandler as PredictionsSocketClient
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventSettledData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventStatusChangedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventVoidedEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketProbabilitiesEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketStatusChangedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import phoenix.PhoenixChannels.PredictionsChannel
import kotlinx.coroutines.flow.Flow

/**
 * The client is a plain constructor parameter and is not stored as a field, so it is used only
 * during construction. Afterwards the class holds nothing but the flows.
 */
class PredictionStreams(
    predictionsSocketClient: PredictionsSocketClient
) {
    /**
     * The four event flows carry event-level changes: creation, status change, settlement and
     * voiding.
     */
    val eventCreated: Flow<PredictionEventCreatedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventCreated)

    val eventStatusChanged: Flow<PredictionEventStatusChangedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventStatusChanged)

    val eventSettled: Flow<PredictionEventSettledData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventSettled)

    val eventVoided: Flow<PredictionEventVoidedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventVoided)

    /**
     * The market flows carry market-level changes. Separate flows carry raw market data and
     * probabilities, so a collector subscribes only to the one it needs.
     */
    val marketCreated: Flow<PredictionMarketCreatedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketCreated)

    val marketStatusChanged: Flow<PredictionMarketStatusChangedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketStatusChanged)

    val marketData: Flow<PredictionMarketDataEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketData)

    val marketProbabilities: Flow<PredictionMarketProbabilitiesEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketProbabilities)

    /**
     * Position and order updates come through the same client as the public event and market
     * flows.
     */
    val positionUpdated: Flow<PredictionPositionUpdatedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.positionUpdated)

    val orderCreated: Flow<PredictionOrderCreatedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.orderCreated)
}
