package app.predictions

import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionEventData.MarketData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketStatusChangedData
import dev.zacsweers.metro.Inject

@Inject
class PredictionEventMapper {
    /**
     * Only id and title are carried over; the other three MarketData fields stay null.
     */
    fun fromMarketCreated(data: PredictionMarketCreatedData): MarketData {
        return MarketData(data.marketId, null, data.title, null, null)
    }

    /**
     * Yields the same partial MarketData shape as fromMarketCreated.
     */
    fun fromMarketStatusChanged(data: PredictionMarketStatusChangedData): MarketData {
        return MarketData(data.marketId, null, data.title, null, null)
    }

    /**
     * Status falls back to newStatus and is null only if both are. Null markets become an empty
     * list, each id a MarketData with just the id.
     */
    fun fromEventCreated(data: PredictionEventCreatedData): PredictionEventData {
        return PredictionEventData(
            eventId = data.eventId,
            title = data.title,
            imageUrl = data.imageUrl,
            status = data.status ?: data.newStatus,
            opensAt = data.opensAt,
            closesAt = data.closesAt,
            contractPrice = data.contractPrice,
            markets = data.markets.orEmpty().map { marketId -> MarketData(marketId, null, null, null, null) },
        )
    }

    /**
     * Wraps one market in an event whose other fields are all null.
     */
    fun toEventData(eventId: String, market: MarketData): PredictionEventData {
        return PredictionEventData(eventId, null, null, null, null, null, null, listOf(market))
    }
}
