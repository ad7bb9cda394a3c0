/*
 * Dispatches each position-update event by its status string. Open-side statuses go to the
 * active-positions store along with the matching cached event and market. Settlement-side statuses
 * go to the history store. The two checks run independently, so one update can reach both stores.
 */
package app.predictions.active

import app.predictions.PredictionEventsStore
import predictions.PredictionPositionsManager
import selletro.SelleTroRepository
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import dev.zacsweers.metro.Inject

class PredictionPositionCoordinator @Inject constructor(
    private val predictionsRepository: PredictionEventsStore,
    private val activeObmeRaRepository: SelleTroRepository,
    private val historyPredictionPositionsRepository: PredictionPositionsManager
) {
    companion object {
        private val OPEN_STATUSES = setOf("OPEN", "CLOSED")
        /**
         * CLOSED is in both sets, so a closed update is applied to the active store first and then
         * to history.
         */
        private val SETTLED_STATUSES = setOf("AWAITING_SETTLEMENT", "CLOSED", "SETTLED")
    }

    fun handlePositionUpdated(
        positionUpdatedData: PredictionPositionUpdatedEventData
    ) {
        // Update active positions for OPEN or CLOSED statuses
        if (positionUpdatedData.status in OPEN_STATUSES) {
            // The event is looked up by id in the cached list; if the cache is null or has no
            // match, event and market stay null and are still passed on.
            val event: PredictionEventData? = predictionsRepository.getEvents()?.find {
                it.eventId == positionUpdatedData.eventId
            }
            val market: PredictionEventData.MarketData? = event?.marketsData?.find {
                it.marketId == positionUpdatedData.marketId
            }
            activeObmeRaRepository.onPositionUpdated(
                positionUpdatedData, event, market
            )
        }

        // Update history positions for AWAITING_SETTLEMENT, CLOSED or SETTLED statuses
        if (positionUpdatedData.status in SETTLED_STATUSES) {
            historyPredictionPositionsRepository.applyPositionUpdate(positionUpdatedData)
        }
    }
}
