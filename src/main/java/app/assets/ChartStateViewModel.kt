package app.assets

import app.assets.usecase.AssetAvailabilityChecker
import app.candles.AssetRefreshScheduler as AssetNextChangeTimeNotifier
import app.candles.OhlcSeriesCache
import app.candles.RealtimeCandleCache
import app.chart.timeframe.TimeFrameController
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.flow2.observableDefault
import app.trading.assets.Asset
import app.trading.assets.ChartState
import app.trading.assets.TradingAsset
import kotlinx.coroutines.flow.filterIsInstance
import com.lorremex.trading.data.types.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class ChartStateViewModel(
    private val scope: CoroutineScope,
    private val tabManager: AssetSelectionManager,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val quotesDataManager: RealtimeCandleCache,
    private val assetNextChangeTimeNotifier: AssetNextChangeTimeNotifier,
    private val assetQuotesContainer: OhlcSeriesCache,
    private val timeFrameController: TimeFrameController
) {

    private val mutableChartState = MutableStateFlow(ChartState.INITIAL)
    val chartStateFlow: StateFlow<ChartState> = mutableChartState
    private var chartState by mutableChartState.observableDefault()

    private val mutableQuotesLoaded = MutableStateFlow(false)
    private var isQuotesLoaded by mutableQuotesLoaded.observableDefault()

    /**
     * Resolve the current [ChartState]:
     * 1. [ChartState.PLATFORM_DISABLED] — no trading tool is available, or no asset of the active tab is tradable with them.
     * 2. [ChartState.ASSET_ERROR] — no asset is selected or the selected asset is not available.
     * 3. [ChartState.LOADING] — quotes are still being fetched for [asset].
     * 4. [ChartState.ACTIVE] — the chart has quotes.
     */
    private fun getChartState(
        availableTools: Set<Config.TradingTool>,
        asset: Asset?,
        isQuotesLoaded: Boolean
    ): ChartState {
        return when {
            // An empty tool set short-circuits to PLATFORM_DISABLED without querying the tab. The
            // negated call is true when at least one asset for the tools is tradable.
            availableTools.isNotEmpty() && areToolsAssetsEnabled(availableTools).not() -> {
                if (asset != null && assetsEnabledUseCase.isAvailable(asset)) {
                    if (isQuotesLoaded) ChartState.ACTIVE else ChartState.LOADING
                } else {
                    ChartState.ASSET_ERROR
                }
            }

            else -> ChartState.PLATFORM_DISABLED
        }
    }

    /**
     * Returns true if no asset of the active tab for [availableTools] is tradable.
     */
    private fun areToolsAssetsEnabled(availableTools: Set<Config.TradingTool>): Boolean {
        // An empty asset list makes none() return true, so it counts as no tradable asset.
        return tabManager.getAssetsForTools(availableTools)
            .none(assetsEnabledUseCase::isTradable)
    }

    fun isSelectedQuotesLoaded(): Boolean {
        // A missing asset or ric yields false, so the chart shows LOADING rather than ACTIVE.
        return tabManager.currentAsset?.ric?.let {
            assetQuotesContainer.hasValues(it, timeFrameController.selectedTimeFrame())
        } ?: false
    }

    fun onCleared() {
        quotesDataManager.shutdown()
        // Cancelling the scope stops both collectors started in startObservingChartState.
        scope.coroutineContext.cancel()
    }

    fun refreshQuotesLoaded() {
        isQuotesLoaded = isSelectedQuotesLoaded()
    }

    private fun observeAssetsEnabled() {
        // transformLatest drops the previous asset's notifier stream, so only change times of the
        // current asset refresh the loaded flag.
        tabManager.getCurrentAssetFlow()
            .distinctUntilChanged()
            .filterIsInstance<TradingAsset>()
            .transformLatest { emitAll(assetNextChangeTimeNotifier.obtainSync(it)) }
            .onEach { isQuotesLoaded = isSelectedQuotesLoaded() }
            .launchIn(scope)
    }

    fun startObservingChartState() {
        // Each call launches new collectors in scope.
        observeAssetsEnabled()
        // combine emits only once all three sources have emitted, so chartState stays INITIAL
        // until then. The tools start from their current set: the monitor's flow waits for a
        // remote config update, which a chart attached after the last one would not hear.
        combine(
            tradingToolsAvailabilityUseCase.availableTools.onStart { emit(tradingToolsAvailabilityUseCase.computeAvailableTools()) },
            tabManager.getCurrentAssetFlow().distinctUntilChanged(),
            mutableQuotesLoaded,
            ::getChartState
        ).onEach {
            chartState = it
        }.launchIn(scope)
    }

}
