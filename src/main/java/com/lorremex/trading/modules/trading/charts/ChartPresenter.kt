/*
 * Drives a trading chart for the asset held by the selection manager. On attach it resets
 * indicators, binds that asset's quote listeners, applies chart type and time frame, and starts
 * coroutine collectors for chart state, chart type, time frame, crosshair output and deal
 * availability. Selection, update and disable callbacks unbind the old asset, rebind the new one
 * only when it is supported and enabled, and redraw through the clearChartContent/fillChartContent
 * pair that subclasses supply. Candle batches for the current asset and time frame pass the latest
 * quote to the subclass and show chart content once 70 candles are cached. Indicator configs
 * arrive through a callback registered in onCreate and become series or extra surfaces on the
 * view.
 */
package com.lorremex.trading.modules.trading.charts

import kotlinx.coroutines.flow.drop
import accounts.AccountManager
import android.os.Bundle
import app.trading.assets.Asset
import binary.deals.DealAvailabilityChecker
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import charts.chartfilter.ChartTypeController
import com.lorremex.trading.presentation.AsyncPresenter
import com.scichart.charting.model.dataSeries.IDataSeries
import app.chart.annotations2.CrosshairListener
import app.chart.annotations2.CrosshairViewModel
import dates.QuoteDates
import trading.deals.DealsLoaders
import trading.deals.DealInitManager
import drawing.DrawingToolAnnotationsController
import app.chart.legend.ItemActionListener
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartConfigCallback
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorKind
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import app.asset.state.UpdateMode
import app.chart.drawing.ChartPoint
import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import app.candles.OhlcSeriesCache
import app.range.VisibleRange
import app.stories.scope.ScreenScope
import app.trading.AssetsFragmentTab
import app.sheet.SheetController
import app.assets.AssetSelectionManager
import app.assets.ChartStateViewModel
import app.trading.assets.ChartState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import app.logo.ServerTimeProvider
import app.chart.timeframe.TimeFrameController
import app.assets.usecase.AssetAvailabilityChecker
import java.util.Date
import javax.inject.Inject

/**
 * Base presenter for a chart fragment; subclasses decide which assets are supported and how chart
 * content is drawn, cleared and updated from the latest quote.
 */
abstract class ChartPresenter<T : ChartFragment<*, *>>(

    coroutineScopeFactory: ScreenScope

) : AsyncPresenter<T>(coroutineScopeFactory) {

    /**
     * The three listeners are fields so the same instances passed to the add*Listener calls can
     * later be passed to the matching remove*Listener calls in unbindAsset and onDropView.
     */
    private val accountTypeListener = AccountManager.TypeListener { _, _ -> onAccountTypeChanged() }
    private val priceListener = RealtimeCandleCache.PrecisionListener { ric, precision -> onPrecisionChanged(ric, precision) }
    /**
     * The batch payload is ignored: onBatchReceived reads the latest candle back from the cache
     * instead.
     */
    private val batchListener = RealtimeCandleCache.CandleBatchListener { ric, timeFrame, _ ->
        onBatchReceived(ric, timeFrame)
    }
    /**
     * Registered with indicatorChartRouter in onCreate and removed in onDestroy, so it stays
     * registered across view attach and drop cycles.
     */
    private val indicatorConfigListener: ChartConfigCallback = ChartConfigCallbackImpl()
    /**
     * Handed to the view in onViewAttached; legend actions arrive here by indicator id.
     */
    private val indicatorChartListener: ItemActionListener = IndicatorChartListenerImpl()

    /**
     * Forwards each indicator config event to the open onConfig* methods, so a subclass can change
     * the handling by overriding them.
     */
    private inner class ChartConfigCallbackImpl : ChartConfigCallback {
        override fun addConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigAdded(instanceId, config)

        override fun removeConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigRemoved(instanceId, config)

        override fun updateConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigUpdated(instanceId, config)
    }

    private inner class IndicatorChartListenerImpl : ItemActionListener {
        override fun onItemRemove(id: Int) {
            indicatorChartController.deleteIndicator(id)
        }

        override fun onItemClick(id: Int) {
            indicatorChartController.openSettings(id)
        }
    }

    /**
     * Forwards crosshair input to the interactor; the interactor's results come back through
     * modifierFlow, collected in observeCrosshairModifier.
     */
    private inner class CrosshairListenerImpl : CrosshairListener {
        override fun onPointChanged(chartPoint: ChartPoint) {
            crosshairModifierInteractor.onChartTap(chartPoint)
        }

        override fun onReset() {
            crosshairModifierInteractor.dispose()
        }
    }

    /**
     * All injected fields are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var pelsaTiaLoader: DealsLoaders
    @Inject lateinit var dealsInitializeController: DealInitManager
    @Inject lateinit var tabManager: AssetSelectionManager
    @Inject lateinit var accountTypeManager: AccountManager
    @Inject lateinit var serverTimeProvider: ServerTimeProvider
    @Inject lateinit var chartTypeController: ChartTypeController
    @Inject lateinit var timeFrameController: TimeFrameController
    @Inject lateinit var indicatorChartRouter: IndicatorManipulatorRegistry
    @Inject lateinit var indicatorsManager: FendaLixController
    @Inject lateinit var indicatorChartController: IndicatorSettingsController
    @Inject lateinit var assetsEnabledUseCase: AssetAvailabilityChecker
    @Inject lateinit var chartStateObserver: ChartStateViewModel
    @Inject lateinit var chartToolbarBadgesObserver: ChartToolbarBadgesPresenter
    @Inject lateinit var sheetController: SheetController
    @Inject lateinit var tradingDealsRatesCalculator: DealsRangeCalculator
    @Inject lateinit var assetQuotesContainer: OhlcSeriesCache
    @Inject lateinit var chartVisibleRangeController: OhlcSeriesCache
    @Inject lateinit var drawingToolAnnotationsManager: DrawingToolAnnotationsController
    @Inject lateinit var crosshairModifierInteractor: CrosshairViewModel
    @Inject lateinit var quotesDataManager: RealtimeCandleCache
    @Inject lateinit var creatingDealAvailabilityUsecase: DealAvailabilityChecker

    /**
     * The default removes the old asset's quote listeners; a null old asset does nothing.
     */
    protected open fun onAssetDeselected(asset: Asset?) {

        asset?.let { unbindAsset(it) }

    }

    /**
     * Gates both prepareAsset in setupView and isAssetAvailable, so an unsupported asset is never
     * bound or loaded.
     */
    protected abstract fun isAssetSupported(asset: Asset): Boolean

    /**
     * Called only from onBatchReceived, and only when the batch matches the current asset and time
     * frame.
     */
    protected abstract fun onLastQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote)

    protected abstract fun clearChartContent()

    protected abstract fun fillChartContent()

    protected abstract fun prepareAsset(asset: Asset)

    fun currentAsset(): Asset? = tabManager.currentAsset

    fun currentTimeFrame(): TimeFrame = timeFrameController.selectedTimeFrame()

    /**
     * Null when there is no current asset or the cache holds no candle for its ric and the
     * selected frame.
     */
    fun lastOhlcQuote(): OhlcQuote? =
        currentAsset()?.let { quotesDataManager.getLatestCandle(it.ric, currentTimeFrame()) }

    /**
     * Falls back to server time, so with an empty cache loading starts from the current server
     * moment.
     */
    fun lastQuoteDate(): Date =
        lastOhlcQuote()?.createdAt ?: Date(serverTimeProvider.currentTimeMillis())

    fun isChartReady(): Boolean = chartStateObserver.isSelectedQuotesLoaded()

    /**
     * Visibility is recomputed for the new frame because the candle count is per frame; the view
     * and indicators are updated only while a view is attached.
     */
    fun setTimeFrame(timeFrame: TimeFrame) {

        timeFrameController.selectTimeFrame(timeFrame)
        currentAsset()?.let { updateChartVisibility(it.ric, timeFrame) }
        view?.let {
            it.setVisibleTimeFrame(timeFrame)
            indicatorsManager.setTimeFrame(timeFrame)
        }

    }

    /**
     * Indicators are reset to the current asset before the view gets the legend listener, and the
     * current asset is bound before the manager listeners and collectors start; fillChartContent
     * runs last, after everything is in place.
     */
    override fun onViewAttached(view: T) {
        super.onViewAttached(view)
        initIndicators()
        view.addChartManipulator(indicatorChartListener)
        currentAsset()?.let { bindAssetIfAvailable(it) }
        chartStateObserver.startObservingChartState()
        chartToolbarBadgesObserver.observeUserStatus()
        accountTypeManager.addTypeListener(accountTypeListener)
        pelsaTiaLoader.addListener(::rebindCurrentAsset)
        tabManager.addAssetChangeListener(::onAssetSelected)
        tabManager.addUpdateListener(::onAssetUpdated)
        tabManager.addDisabledListener(::onAssetDisabled)
        observeCreatingDealAvailability()
        observeChartState()
        observeChartType()
        observeTimeFrame()
        observeCrosshairModifier()
        view.observeDrawingToolAnnotations(drawingToolAnnotationsManager.annotationsListener())
        view.setCrosshairModifierListener2(CrosshairListenerImpl())
        fillChartContent()
    }

    /**
     * Content is cleared and the view hidden first, while view is still set; then the manager
     * listeners added in onViewAttached are removed and the indicators released, and super runs
     * last.
     */
    override fun onDropView() {
        clearChartContent()
        view?.makeInvisible()
        tabManager.removeDisabledListener(::onAssetDisabled)
        tabManager.removeUpdateListener(::onAssetUpdated)
        tabManager.removeAssetChangeListener(::onAssetSelected)
        pelsaTiaLoader.removeListener(::rebindCurrentAsset)
        accountTypeManager.removeTypeListener(accountTypeListener)
        chartToolbarBadgesObserver.cancel()
        indicatorsManager.releaseIndicators()
        indicatorsManager.clearIndicators()
        super.onDropView()
    }

    /**
     * A null asset marks a new loading phase. A non-null asset is
     * bound directly, without the availability check that rebindIfAvailable applies.
     */
    private fun observeChartState() {
        // The first collector receives every state; the second receives every state except the two
        // error states.
        launch { chartStateObserver.chartStateFlow.collect(ChartStateCollector(this@ChartPresenter)) }
        // Every state other than ACTIVE maps to null, as does ACTIVE with no current asset, so
        // both cases start loading rather than binding.
        launch {
            chartStateObserver.chartStateFlow
                // The unavailable and disabled states are ChartStateCollector's to show.
                .filter { state -> state != ChartState.ASSET_ERROR && state != ChartState.PLATFORM_DISABLED }
                .map { state -> currentAsset().takeIf { state == ChartState.ACTIVE } }
                .collect { asset ->

                    if (asset == null) onChartLoadingStart() else bindAsset(asset)

                }
        }
    }

    private fun observeTimeFrame() {
        launch {
            // drop(1) discards the first value delivered, so only later frame changes reach
            // setTimeFrame; setupView applies the selected frame itself.
            timeFrameController.timeFrames()
                .drop(1)
                .collect { timeFrame ->

                    setTimeFrame(timeFrame)

                }
        }
    }

    private fun observeChartType() {
        launch {
            // Every emitted type is applied, including the first, and each one clears the
            // indicators again.
            chartTypeController.chartTypes()
                .collect { chartType ->

                    applyChartType(chartType)

                }
        }
    }

    private fun observeCrosshairModifier() {
        launch {
            // Emissions that arrive while no view is attached are dropped.
            crosshairModifierInteractor.modifierFlow
                .collect { modifier ->

                    view?.applyChartData(modifier)

                }
        }
    }

    private fun observeCreatingDealAvailability() {
        launch {
            // Only a false value acts: the open deal panel is closed, and a true value never
            // reopens it.
            creatingDealAvailabilityUsecase.creatingDealAvailability
                .collect { canCreateDeal ->

                    if (canCreateDeal.not()) {

                        view?.closeCreatingDealPanel()

                    }

                }
        }
    }

    /**
     * The old asset is unbound before the new one is bound, then the chart is redrawn for the new
     * selection.
     */
    private fun onAssetSelected(oldAsset: Asset?, newAsset: Asset) {

        onAssetDeselected(oldAsset)
        bindAssetIfAvailable(newAsset)
        refreshChart()

    }

    private fun onAssetUpdated(asset: Asset) {

        // Updates for any asset other than the current one, matched by tradingTool and ric, are
        // ignored.
        val isSameAsset = asset.tradingTool == currentAsset()?.tradingTool
                && asset.ric == currentAsset()?.ric

        if (isSameAsset) {
            // Listeners are added again only if the asset is still supported and enabled;
            // refreshChart then redraws.
            rebindIfAvailable(asset)
            refreshChart()
        }

    }

    /**
     * The same identity check as onAssetUpdated; a match has its listeners removed, and
     * refreshChart refills only if isAssetAvailable still passes.
     */
    private fun onAssetDisabled(asset: Asset) {

        val isSameAsset = asset.tradingTool == currentAsset()?.tradingTool
                && asset.ric == currentAsset()?.ric

        if (isSameAsset) {
            unbindAsset(asset)
            refreshChart()
        }

    }

    /**
     * The series subscription is made even for an unavailable asset, while quote listeners are
     * added only when it is available; setupView receives the possibly null view.
     */
    private fun bindAssetIfAvailable(asset: Asset) {

        assetQuotesContainer.subscribe(asset.ric)
        rebindIfAvailable(asset)
        setupView(view)
        indicatorsManager.setAssetRic(asset.ric)

    }

    private fun rebindIfAvailable(asset: Asset) {

        if (isAssetAvailable(asset)) bindAsset(asset)

    }

    /**
     * Listeners are added before subscribe, so a batch produced by the subscription finds them
     * registered; a known precision is pushed at once with false as the second argument.
     */
    internal fun bindAsset(asset: Asset) {

        quotesDataManager.addPrecisionListener(asset.ric, priceListener)
        quotesDataManager.getPrecision(asset.ric)
            ?.let { precision -> view?.updatePrecision(precision, false) }
        quotesDataManager.addBatchListener(asset.ric, batchListener)
        quotesDataManager.subscribe(asset.ric)
        indicatorsManager.subscribeQuotes(asset.ric)

    }

    /**
     * Reverses the listener and indicator quote subscriptions of bindAsset; assetQuotesContainer
     * subscriptions are released only by unsubscribeAll in onDestroy.
     */
    private fun unbindAsset(asset: Asset) {

        quotesDataManager.removeBatchListener(asset.ric, batchListener)
        quotesDataManager.removePrecisionListener(asset.ric, priceListener)
        indicatorsManager.unsubscribeQuotes(asset.ric)

    }

    /**
     * The steps gate differently: type and frame need a view, prepareAsset needs only a supported
     * asset, and loading plus precision need a view and an available asset.
     */
    private fun setupView(fragment: T?) {

        if (fragment != null) {
            applyChartType(chartTypeController.currentChartType())
            setTimeFrame(timeFrameController.selectedTimeFrame())
        }

        val asset = currentAsset()
        if (asset != null && isAssetSupported(asset)) {
            prepareAsset(asset)
        }

        if (asset != null && isAssetAvailable(asset) && fragment != null) {
            loadQuotes()
            val precision = quotesDataManager.getPrecision(asset.ric)
            // 6 digits are used while the asset precision is unknown
            fragment.updatePrecision(precision ?: 6, true)
        }

    }

    /**
     * Registered with the active-deals loader. It rebinds, reloads and shows the chart only for an
     * available asset, and draws the loaded deals again: a deal that the load stored before its
     * opening event came is not announced to the listeners.
     */
    private fun rebindCurrentAsset() {

        // isAssetAvailable returns false for null, so with no current asset nothing is rebound or
        // reloaded.
        if (isAssetAvailable(currentAsset())) {
            currentAsset()?.let { bindAsset(it) }
            loadQuotes()
            view?.showLoading()
            fillChartContent()
        }

    }

    /**
     * Example: with no cached candle the date is current server time; if QuoteDates marks it
     * unavailable, retryLoadQuotes asks for the block before it instead of ensuring candles at it.
     */
    private fun loadQuotes() {

        val ric = currentAsset()?.ric ?: return
        val date = lastQuoteDate()

        if (QuoteDates.isUnavailable(date)) {
            retryLoadQuotes()
            return
        }

        quotesDataManager.ensureCandles(ric, date, currentTimeFrame())

    }

    /**
     * Recomputes lastQuoteDate rather than reusing the value loadQuotes checked.
     */
    private fun retryLoadQuotes() {

        loadPreviousQuotes(lastQuoteDate())

    }

    /**
     * With no current asset the indicators keep whatever asset they had.
     */
    private fun initIndicators() {

        currentAsset()?.let { indicatorsManager.resetAsset(it.ric, currentTimeFrame()) }

    }

    /**
     * Precision changes for any ric other than the current asset's are ignored.
     */
    private fun onPrecisionChanged(ric: String, precision: Int) {

        if (ric == currentAsset()?.ric) {
            view?.updatePrecision(precision, false)
        }

    }

    /**
     * Both the ric and the frame must match: a batch for another frame of the same asset only
     * updates the cache, not the view.
     */
    private fun onBatchReceived(ric: String, timeFrame: TimeFrame) {

        val isCurrentAsset = ric == currentAsset()?.ric
        val isCurrentTimeFrame = timeFrame == currentTimeFrame()

        if (isCurrentAsset && isCurrentTimeFrame) {

            lastOhlcQuote()?.let { quote ->

                onLastQuoteUpdated(ric, quote)
                view?.refreshSurface()
                view?.setLastQuoteTime(quote.createdAt.time)

            }

            updateChartVisibility(ric, timeFrame)
            // Marks the current quotes loaded, which ends the loading shown by onChartLoadingStart
            // and makes isChartReady true.
            chartStateObserver.refreshQuotesLoaded()

        }

    }

    /**
     * Runs on each matching batch and each setTimeFrame: 69 cached candles keep content hidden, 70
     * show it.
     */
    private fun updateChartVisibility(ric: String, timeFrame: TimeFrame) {

        // the chart content is shown once at least 70 quotes are available
        val hasEnoughQuotes = quotesDataManager.getCandleCount(ric, timeFrame) >= 70L
        view?.setContentVisible(hasEnoughQuotes)

    }

    /**
     * Shows loading. The current asset's quote listeners stay bound: the batch they hear is what
     * marks its quotes loaded and so ends the loading.
     */
    private fun onChartLoadingStart() {

        view?.showChartLoading()

    }

    /**
     * Because indicators are cleared on every type, leaving Heikin-Ashi removes the system
     * indicator added here and choosing it again re-adds it.
     */
    private fun applyChartType(chartType: ChartType) {

        view?.setChartType2(chartType)
        indicatorsManager.clearIndicators()

        if (chartType == ChartType.HEIKIN_ASHI) {
            indicatorsManager.addSystemIndicator(IndicatorKind.HEIKIN_ASHI)
        }

    }

    /**
     * Redraws the content without touching quote listeners or subscriptions.
     */
    private fun onAccountTypeChanged() {

        clearChartContent()
        fillChartContent()

    }

    /**
     * Simple configs add their series to the main surface; technical configs get their own surface
     * keyed by instanceId; any other config type is ignored.
     */
    open fun onConfigAdded(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is SimpleIndicatorChartConfig -> view?.addRenderableSeries(config.renderableSeriesList)
            is TechnicalIndicatorChartConfig -> view?.addChartSurface(instanceId, config)

        }

    }

    open fun onConfigRemoved(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is SimpleIndicatorChartConfig -> view?.removeRenderableSeries(config.renderableSeriesList)
            is TechnicalIndicatorChartConfig -> view?.removeChartSurface(instanceId)

        }

    }

    /**
     * Only technical configs update in place; a simple config's series are left unchanged.
     */
    open fun onConfigUpdated(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is TechnicalIndicatorChartConfig -> view?.updateChartSurface(instanceId, config)
            else -> Unit

        }

    }

    /**
     * Null, unsupported or disabled assets all give false.
     */
    private fun isAssetAvailable(asset: Asset?): Boolean {

        return asset != null && isAssetSupported(asset)
                && assetsEnabledUseCase.isAvailable(asset = asset)

    }

    /**
     * Example: with a block size of 3,600,000 ms and a target of 10,000,000 ms, candles are
     * ensured from 6,400,000 ms.
     */
    fun loadPreviousQuotes(target: Date) {

        currentAsset()?.let { asset ->
            val date = Date(target.time - currentTimeFrame().getBlockSizeInMillis())
            quotesDataManager.ensureCandles(asset.ric, date, currentTimeFrame())
        }

    }

    /**
     * Unlike moveTo, this only ensures candles and leaves the view's position unchanged.
     */
    fun loadQuotesAt(target: Date) {

        currentAsset()?.let { quotesDataManager.ensureCandles(it.ric, target, currentTimeFrame()) }

    }

    /**
     * With no current asset neither loading nor scrolling happens.
     */
    fun moveTo(target: Date) {

        currentAsset()?.let {
            quotesDataManager.ensureCandles(it.ric, target, currentTimeFrame())
            view?.scrollToDate(target)
        }

    }

    fun onVisibleRangeChanged(visibleRange: VisibleRange) {


    }

    /**
     * requireNotNull throws IllegalArgumentException when no asset is selected, so callers must
     * hold a current asset.
     */
    fun getDataSeries(timeFrame: TimeFrame): IDataSeries<Date, Double> {

        val asset = requireNotNull(currentAsset())
        return assetQuotesContainer.getSeries(asset.ric, timeFrame)

    }

    /**
     * Content is always cleared; it is reset and refilled only while a view is attached and the
     * current asset is available.
     */
    fun refreshChart() {

        clearChartContent()
        val fragment = view
        if (fragment != null && isAssetAvailable(currentAsset())) {
            fragment.resetChart()
            fillChartContent()
        }

    }

    fun openSheet() {

        sheetController.showScreen(AssetsFragmentTab(true, UpdateMode.Replace))

    }

    /**
     * With no current asset the bounds come back unchanged, so (1.1, 1.2) returns (1.1, 1.2).
     */
    fun calculateRatesRange(minValue: Double, maxValue: Double): Pair<Double, Double> {

        val asset = currentAsset() ?: return minValue to maxValue
        return tradingDealsRatesCalculator.calculateRange(asset, minValue, maxValue)

    }

    /**
     * Registered here rather than on view attach, so config events are received even while no view
     * is attached and the view?. calls then do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        indicatorChartRouter.addManipulator(indicatorConfigListener)
    }

    /**
     * The current asset is unbound and the callback removed before unsubscribeAll drops the series
     * subscriptions, then super runs.
     */
    override fun onDestroy() {
        currentAsset()?.let { unbindAsset(it) }
        indicatorChartRouter.removeManipulator(indicatorConfigListener)
        assetQuotesContainer.unsubscribeAll()
        super.onDestroy()
    }

    companion object

}
