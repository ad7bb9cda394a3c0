/*
 * Keeps the prediction events store in step with socket streams once predictions become available.
 * onStart launches a job that waits for the availability flow to emit true, then starts one
 * collector per stream in the shared scope. Each collector maps its payload through the mapper and
 * writes events, markets, order books and probabilities to the store, while supported position
 * updates go to the position coordinator. Market creation and status changes can also trigger a
 * full event refresh when the owning event is unknown or has no title. onDestroy cancels the
 * shared scope, which stops the start job, every collector and any pending refresh.
 */
package app.predictions

import app.lifecycle.LifecycleCallbacks
import app.predictions.active.PredictionPositionCoordinator
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.websockets.phoenix.response.orderBook
import controllers.BonusController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class StatusUseCase(
    scope: CoroutineScope,
    private val predictionsAvailabilityUseCase: PredictionsAvailability,
    private val predictionsRepository: PredictionEventsStore,
    private val predictionPositionUpdateUseCase: PredictionPositionCoordinator,
    private val predictionsSocketUseCase: PredictionStreams,
    private val predictionsDataMapper: PredictionEventMapper,
) : LifecycleCallbacks,
    BonusController {

    override val scope: CoroutineScope = scope

    private var startJob: Job? = null

    /**
     * Passed to the start job and to event refreshes, so their API and request failures are
     * reported rather than propagated.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        PredictionsExceptionHandler(
            key = CoroutineExceptionHandler,
        )

    override fun onStart() {
        // A null startJob gives null == false, which is false, so the first call proceeds. A
        // running or completed job blocks a second start. A job that was cancelled or failed
        // (isCancelled is true) allows a new start job and a fresh set of collectors.
        if (startJob?.isCancelled == false) return
        startJob = scope.launch(exceptionHandler) {
            // Wait until predictions become available before subscribing
            predictionsAvailabilityUseCase.predictionsAvailableState.first { it }
            // The collectors are launched once; later onStart calls reuse them.
            startSubscriptions()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Cancels the Job in the scope's context. Any coroutine launched later in this scope,
        // including one from a repeated onStart, starts already cancelled.
        scope.coroutineContext.cancel()
    }

    /**
     * Each call launches an independent collector and returns at once, so no ordering is enforced
     * between emissions from different streams.
     */
    private fun startSubscriptions() {
        subscribeEventCreated()
        subscribeEventStatus()
        subscribeEventVoided()
        subscribeMarketCreated()
        subscribeMarketStatus()
        subscribeMarketData()
        subscribeMarketProbabilities()
        subscribePositionUpdates()
    }

    private fun subscribeEventStatus() {
        predictionsSocketUseCase
            .eventStatusChanged
            .onEach { event ->
                if (event.newStatus in TERMINAL_STATUSES) {
                    predictionsRepository.removeEvent(eventId = event.eventId)
                } else {
                    predictionsRepository.updateEventStatus(
                        eventId = event.eventId,
                        status = event.newStatus,
                    )
                }
            }.launchIn(scope)

        // A settled event is always removed, whatever its last known status.
        predictionsSocketUseCase
            .eventSettled
            .onEach { event ->
                predictionsRepository.removeEvent(eventId = event.eventId)
            }.launchIn(scope)
    }

    private fun subscribeEventVoided() {
        predictionsSocketUseCase
            .eventVoided
            .onEach { event ->
                predictionsRepository.removeEvent(eventId = event.eventId)
            }.launchIn(scope)
    }

    private fun subscribeMarketStatus() {
        predictionsSocketUseCase
            .marketStatusChanged
            .onEach { market ->
                val eventId = market.eventId ?: return@onEach

                // Markets that leave the visible statuses are removed instead of updated, so they
                // drop out of the store.
                if (market.newStatus in PredictionMarket.Status.VISIBLE_STATUSES) {
                    val mappedMarket = predictionsDataMapper.fromMarketStatusChanged(market)
                    val event =
                        predictionsDataMapper.toEventData(
                            eventId = eventId,
                            market = mappedMarket,
                        )
                    // The market is stored together with an event stub derived from that same
                    // market by toEventData.
                    predictionsRepository.upsertMarket(
                        eventId = eventId,
                        market = mappedMarket,
                        eventStub = event,
                    )
                    // Runs after the upsert, so the check sees the store including this market's
                    // event.
                    fetchEventIfMissing(eventId = eventId)
                } else {
                    predictionsRepository.removeMarket(
                        eventId = eventId,
                        marketId = market.marketId,
                    )
                }
            }.launchIn(scope)
    }

    private fun subscribeMarketCreated() {
        predictionsSocketUseCase
            .marketCreated
            .onEach { market ->
                val eventId = market.eventId ?: return@onEach
                val mappedMarket = predictionsDataMapper.fromMarketCreated(market)
                val event =
                    predictionsDataMapper.toEventData(
                        eventId = eventId,
                        market = mappedMarket,
                    )
                predictionsRepository.upsertMarket(
                    eventId = eventId,
                    market = mappedMarket,
                    eventStub = event,
                )
                fetchEventIfMissing(eventId = eventId)
            }.launchIn(scope)
    }

    private fun subscribeEventCreated() {
        predictionsSocketUseCase
            .eventCreated
            .onEach { socket ->
                val event = predictionsDataMapper.fromEventCreated(socket)
                predictionsRepository.upsertEvent(event)
            }.launchIn(scope)
    }

    /**
     * The lambda passed to updateMarketData swaps only predictionOrderBook for the socket's order
     * book; copy keeps the other fields of the existing entry.
     */
    private fun subscribeMarketData() {
        predictionsSocketUseCase
            .marketData
            .onEach { marketData ->
                predictionsRepository.updateMarketData(
                    eventId = marketData.eventId,
                    marketId = marketData.marketId,
                    contractPrice = marketData.contractPrice,
                ) { orderBook ->
                    orderBook.copy(predictionOrderBook = marketData.orderBook)
                }
            }.launchIn(scope)
    }

    /**
     * Each market entry becomes a Probability, and the batch is stored under its event and the
     * payload's timestamp.
     */
    private fun subscribeMarketProbabilities() {
        predictionsSocketUseCase
            .marketProbabilities
            .onEach { marketData ->
                val marketProbabilities =
                    marketData.markets.map { market ->
                        PredictionMarket.Probability(
                            marketId = market.marketId,
                            probability = market.probability,
                        )
                    }
                predictionsRepository.addProbabilities(
                    eventId = marketData.eventId,
                    timestamp = marketData.timestamp,
                    probabilities = marketProbabilities,
                )
            }.launchIn(scope)
    }

    private fun subscribePositionUpdates() {
        predictionsSocketUseCase
            .positionUpdated
            .onEach { positionUpdate ->

                if (positionUpdate.status !in
                    ObmeRa.PredictionPosition.Status.SUPPORTED_TYPES
                ) {
                    return@onEach
                }

                predictionPositionUpdateUseCase.handlePositionUpdated(positionUpdate)
            }.launchIn(scope)
    }

    // Refreshes the events when the given event is unknown or still has no title
    private fun fetchEventIfMissing(eventId: String) {
        // If getEvents returns null, no refresh is started. An empty list does lead to a refresh,
        // because containsEvent is then false.
        val events = predictionsRepository.getEvents() ?: return

        // An event counts as present only when it has a title. For example, an entry for the same
        // id with a null title still triggers a refresh.
        val containsEvent =
            !events.isEmpty() && events.any { event ->
                event.eventId == eventId && event.title != null
            }

        if (containsEvent) return

        // The refresh runs in its own coroutine, so the collector that called this is not blocked
        // while events reload.
        scope.launch(exceptionHandler) {
            predictionsRepository.refreshEvents()
        }
    }

    /**
     * Extends Error; PredictionsExceptionHandler uses it to report an exception a second time.
     */
    class WrappedException(
        cause: Throwable,
    ) : Error(cause)

    private companion object {
        /**
         * Compared as plain strings against event status changes; a match removes the event from
         * the store.
         */
        val TERMINAL_STATUSES =
            setOf(
                "AWAITING_SETTLEMENT",
                "VOIDED",
                "CANCELED",
                "CLOSED",
            )
    }
}
