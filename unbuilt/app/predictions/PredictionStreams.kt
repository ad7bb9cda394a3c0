package app.predictions

import app.predictions3.PredictionsSocketClient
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
import socketevents.PredictionSocketEvents.PredictionsChannel

/**
 * Gives one typed stream per predictions socket channel. The client is a plain constructor
 * parameter, not a property, so it is used only while these fields are built.
 */
class PredictionStreams(
    predictionsSocketClient: PredictionsSocketClient
) {
    /**
     * Each stream is fetched once at construction, so every reader of a property shares that same
     * object. Keep each payload type next to its own channel when adding one.
     */
    val eventCreated: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionEventCreatedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventCreated)

    val eventStatusChanged: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionEventStatusChangedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventStatusChanged)

    val eventSettled: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionEventSettledData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventSettled)

    val eventVoided: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionEventVoidedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.eventVoided)

    val marketCreated: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionMarketCreatedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketCreated)

    val marketStatusChanged: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionMarketStatusChangedData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketStatusChanged)

    val marketData: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionMarketDataEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketData)

    val marketProbabilities: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionMarketProbabilitiesEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.marketProbabilities)

    val positionUpdated: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionPositionUpdatedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.positionUpdated)

    val orderCreated: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<PredictionOrderCreatedEventData> =
        predictionsSocketClient.getEventFlow(PredictionsChannel.orderCreated)
}
