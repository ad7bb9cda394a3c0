package app.predictions.di

import QuariTec.HistoryPredictionPositionsViewModel
import app.deals.PaymentsAvailabilityUseCase
import app.dormeno.deals.DormeNoDealsViewModel
import app.cookies.TradingApiServices
import app.predictions.PredictionEventsStore
import app.predictions.PredictionRepository
import app.predictions.active.ActiveObmeRaRepository
import app.predictions.active.ObmeRaViewModel
import app.predictions.active.PredictionPositionCoordinator
import app.predictions.history.HistoryPredictionPositionsRepository
import app.predictions2.LoadMarketWithPositions
import app.predictions4.PredictionsViewModel
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import orientation.ScreenOrientationController
import predictions.state.PredictionsUiStateMapper

/**
 * The predictions part's object graph: one repository, store and coordinator each per app, view
 * models built fresh for each screen. The app's component holds one instance of this class.
 */
class PredictionsProviders(
    private val apiServices: TradingApiServices,
    private val predictionAnalytics: ChartSurfacesContainer,
    private val dormeNoAnalytics: PredictionAnalytics,
    val screenOrientationController: ScreenOrientationController,
) {
    val predictionRepository: PredictionRepository by lazy { PredictionRepository(apiServices) }

    val predictionEventsStore: PredictionEventsStore by lazy { PredictionEventsStore(predictionRepository) }

    val activeMarketsRepository: ActiveObmeRaRepository by lazy { ActiveObmeRaRepository(predictionRepository) }

    val historyPositionsRepository: HistoryPredictionPositionsRepository by lazy {
        HistoryPredictionPositionsRepository(predictionRepository)
    }

    /** Receives the socket's position updates and spreads them over the active and history lists. */
    val positionCoordinator: PredictionPositionCoordinator by lazy {
        PredictionPositionCoordinator(predictionEventsStore, activeMarketsRepository, historyPositionsRepository)
    }

    fun loadMarketWithPositions(): LoadMarketWithPositions =
        LoadMarketWithPositions(predictionRepository, activeMarketsRepository)

    fun activeMarkets(): ObmeRaViewModel = ObmeRaViewModel(activeMarketsRepository, predictionEventsStore)

    fun historyPositions(): HistoryPredictionPositionsViewModel = HistoryPredictionPositionsViewModel(historyPositionsRepository)

    fun predictionsViewModel(): PredictionsViewModel =
        PredictionsViewModel(PredictionsUiStateMapper(), predictionAnalytics, screenOrientationController)

    fun dealsViewModel(): DormeNoDealsViewModel = DormeNoDealsViewModel(PaymentsAvailabilityUseCase(), dormeNoAnalytics)
}
