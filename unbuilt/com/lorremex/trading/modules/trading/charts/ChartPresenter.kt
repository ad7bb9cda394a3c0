package com.lorremex.trading.modules.trading.charts

import MQ1ez8PBViXL2nO9Y7shl.ZkpzRv1XMA224N
import accounts.AccountManager
import android.os.Bundle
import app.trading.assets.Asset
import binary.deals.DealAvailabilityChecker
import badges.ChartToolbarBadgesObserver
import charts.chartfilter.ChartTypeController
import com.lorremex.trading.presentation.AsyncPresenter
import com.scichart.charting.model.dataSeries.IDataSeries
import app.chart.annotations2.CrosshairListener
import app.chart.annotations2.CrosshairViewModel
import dates.QuoteDates
import deals.ActiveDealsLoader
import trading.deals.DealInitManager
import drawing.DrawingToolAnnotationsController
import indicatorchart.IndicatorChartListener
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartConfigCallback
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorKind
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import navigation.Screen
import app.chart.drawing.ChartPoint
import quotes.AssetQuotesContainer
import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import app.candles.OhlcSeriesCache
import range.VisibleRange
import app.stories.scope.ScreenScope as CoroutineScopeFactory
import sheetrequests.SheetRequest
import app.sheet.SheetController
import app.assets.AssetSelectionManager
import app.assets.ChartStateViewModel
import app.logo.ServerTimeProvider
import app.chart.timeframe.TimeFrameController
import app.assets.usecase.AssetAvailabilityChecker
import java.util.Date
import javax.inject.Inject

abstract class ChartPresenter<T : ChartFragment<*, *>>(

    coroutineScopeFactory: CoroutineScopeFactory

) : AsyncPresenter<T>(coroutineScopeFactory) {

    /**
     * Listeners are kept in fields so the same instance passed to add is later passed to remove.
     */
    private val accountTypeListener = AccountManager.TypeListener { _, _ -> onAccountTypeChanged() }
    private val priceListener = RealtimeCandleCache.PrecisionListener { ric, precision -> onPrecisionChanged(ric, precision) }
    private val batchListener = RealtimeCandleCache.CandleBatchListener { ric, timeFrame, _ ->
        onBatchReceived(ric, timeFrame)
    }
    /**
     * Registered in onCreate and removed in onDestroy, so it outlives attach/detach. While
     * detached, the view calls below do nothing.
     */
    private val indicatorConfigListener: ChartConfigCallback = ChartConfigCallbackImpl()
    private val indicatorChartListener: IndicatorChartListener = IndicatorChartListenerImpl()

    private inner class ChartConfigCallbackImpl : ChartConfigCallback {
        override fun addConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigAdded(instanceId, config)

        override fun removeConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigRemoved(instanceId, config)

        override fun updateConfig(instanceId: Int, config: IndicatorChartConfig) =
            onConfigUpdated(instanceId, config)
    }

    private inner class IndicatorChartListenerImpl : IndicatorChartListener {
        override fun onCloseClicked(id: Int) {
            indicatorChartController.closeIndicator(id)
        }

        override fun onSettingsClicked(id: Int) {
            indicatorChartController.openSettings(id)
        }
    }

    private inner class CrosshairListenerImpl : CrosshairListener {
        override fun onPointChanged(chartPoint: ChartPoint) {
            crosshairModifierInteractor.onChartTap(chartPoint)
        }

        override fun onReset() {
            crosshairModifierInteractor.dispose()
        }
    }

    @Inject lateinit var pelsaTiaLoader: ActiveDealsLoader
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
    @Inject lateinit var chartToolbarBadgesObserver: ChartToolbarBadgesObserver
    @Inject lateinit var sheetController: SheetController
    @Inject lateinit var tradingDealsRatesCalculator: DealsRangeCalculator
    @Inject lateinit var assetQuotesContainer: AssetQuotesContainer
    @Inject lateinit var chartVisibleRangeController: OhlcSeriesCache
    @Inject lateinit var drawingToolAnnotationsManager: DrawingToolAnnotationsController
    @Inject lateinit var crosshairModifierInteractor: CrosshairViewModel
    @Inject lateinit var quotesDataManager: RealtimeCandleCache
    @Inject lateinit var creatingDealAvailabilityUsecase: DealAvailabilityChecker

    protected open fun onAssetDeselected(asset: Asset?) {

        // A null old asset, as on the first selection, unbinds nothing.
        asset?.let { unbindAsset(it) }

    }

    protected abstract fun isAssetSupported(asset: Asset): Boolean

    protected abstract fun onLastQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote)

    protected abstract fun clearChartContent()

    protected abstract fun fillChartContent()

    protected abstract fun prepareAsset(asset: Asset)

    fun currentAsset(): Asset? = tabManager.selectedAsset()

    fun currentTimeFrame(): TimeFrame = timeFrameController.currentTimeFrame()

    fun lastOhlcQuote(): OhlcQuote? =
        currentAsset()?.let { quotesDataManager.getLatestCandle(it.ric, currentTimeFrame()) }

    /**
     * Falls back to server time when there is no asset or no cached quote for the current time
     * frame.
     */
    fun lastQuoteDate(): Date =
        lastOhlcQuote()?.date ?: Date(serverTimeProvider.currentTimeMillis())

    fun isChartReady(): Boolean = chartStateObserver.isReady()

    /**
     * Visibility is updated whenever an asset is selected. The fragment and indicators get the new
     * time frame only while a view is attached.
     */
    fun setTimeFrame(timeFrame: TimeFrame) {

        currentAsset()?.let { updateChartVisibility(it.ric, timeFrame) }
        view?.let {
            it.setTimeFrame(timeFrame)
            indicatorsManager.setTimeFrame(timeFrame)
        }

    }

    /**
     * fillChartContent runs last, after the asset is bound and every listener and observer is
     * registered.
     */
    override fun onAttach(view: T) {
        super.onAttach(view)
        initIndicators()
        view.setIndicatorChartListener(indicatorChartListener)
        currentAsset()?.let { bindAssetIfAvailable(it) }
        chartStateObserver.startObserving()
        chartToolbarBadgesObserver.startObserving()
        accountTypeManager.addTypeListener(accountTypeListener)
        pelsaTiaLoader.addListener(::rebindCurrentAsset)
        tabManager.addOnAssetSelectedListener(::onAssetSelected)
        tabManager.addOnAssetUpdatedListener(::onAssetUpdated)
        tabManager.addOnAssetDisabledListener(::onAssetDisabled)
        observeCreatingDealAvailability()
        observeChartState()
        observeChartType()
        observeTimeFrame()
        observeCrosshairModifier()
        view.setAnnotationsListener(drawingToolAnnotationsManager.annotationsListener())
        view.setCrosshairListener(CrosshairListenerImpl())
        fillChartContent()
    }

    /**
     * Undoes onAttach. Chart content is cleared before the chart is released, and the listeners
     * are removed in the reverse order they were added.
     */
    override fun onDetach() {
        clearChartContent()
        view?.releaseChart()
        tabManager.removeOnAssetDisabledListener(::onAssetDisabled)
        tabManager.removeOnAssetUpdatedListener(::onAssetUpdated)
        tabManager.removeOnAssetSelectedListener(::onAssetSelected)
        pelsaTiaLoader.removeListener(::rebindCurrentAsset)
        accountTypeManager.removeTypeListener(accountTypeListener)
        chartToolbarBadgesObserver.stopObserving()
        chartStateObserver.stopObserving()
        indicatorsManager.release()
        indicatorsManager.clearIndicators()
        super.onDetach()
    }

    /**
     * A null asset marks a new loading phase and unbinds the current asset. A non-null asset is
     * bound directly, without the availability check that rebindIfAvailable applies.
     */
    private fun observeChartState() {
        launch {
            chartStateObserver.chartStateFlow()
                .collect { asset ->

                    if (asset == null) onChartLoadingStart() else bindAsset(asset)

                }
        }
    }

    private fun observeTimeFrame() {
        launch {
            timeFrameController.timeFrameFlow()
                .ZkpzRv1XMA224N(1)
                .collect { timeFrame ->

                    setTimeFrame(timeFrame)

                }
        }
    }

    private fun observeChartType() {
        launch {
            chartTypeController.chartTypeFlow()
                .collect { chartType ->

                    applyChartType(chartType)

                }
        }
    }

    private fun observeCrosshairModifier() {
        launch {
            crosshairModifierInteractor.modifierFlow()
                .collect { modifier ->

                    view?.setCrosshairModifier(modifier)

                }
        }
    }

    private fun observeCreatingDealAvailability() {
        launch {
            creatingDealAvailabilityUsecase.creatingDealAvailabilityFlow()
                .collect { canCreateDeal ->

                    if (canCreateDeal.not()) {

                        view?.closeCreatingDealPanel()

                    }

                }
        }
    }

    /**
     * The old asset is unbound before the new one is bound, so batch and precision listeners don't
     * stay on the previous ric.
     */
    private fun onAssetSelected(oldAsset: Asset?, newAsset: Asset) {

        onAssetDeselected(oldAsset)
        bindAssetIfAvailable(newAsset)
        refreshChart()

    }

    private fun onAssetUpdated(asset: Asset) {

        // An update counts only when both tradingTool() and ric match the current asset. With no
        // current asset the ric comparison fails, so nothing happens.
        val isSameAsset = asset.tradingTool() == currentAsset()?.tradingTool()
                && asset.ric == currentAsset()?.ric

        if (isSameAsset) {
            rebindIfAvailable(asset)
            refreshChart()
        }

    }

    private fun onAssetDisabled(asset: Asset) {

        val isSameAsset = asset.tradingTool() == currentAsset()?.tradingTool()
                && asset.ric == currentAsset()?.ric

        if (isSameAsset) {
            unbindAsset(asset)
            refreshChart()
        }

    }

    /**
     * The ric is selected in the quotes container even when the asset is unavailable. Listeners
     * are attached only when it is available.
     */
    private fun bindAssetIfAvailable(asset: Asset) {

        assetQuotesContainer.selectRic(asset.ric)
        rebindIfAvailable(asset)
        setupView(view)
        indicatorsManager.setAssetRic(asset.ric)

    }

    private fun rebindIfAvailable(asset: Asset) {

        if (isAssetAvailable(asset)) bindAsset(asset)

    }

    /**
     * Adds the precision listener before reading the current precision, so a value that arrives in
     * between still reaches the view.
     */
    private fun bindAsset(asset: Asset) {

        quotesDataManager.addPrecisionListener(asset.ric, priceListener)
        quotesDataManager.getPrecision(asset.ric)
            ?.let { precision -> view?.setPrecision(precision, false) }
        quotesDataManager.addBatchListener(asset.ric, batchListener)
        quotesDataManager.subscribe(asset.ric)
        indicatorsManager.subscribeQuotes(asset.ric)

    }

    private fun unbindAsset(asset: Asset) {

        quotesDataManager.removeBatchListener(asset.ric, batchListener)
        quotesDataManager.removePrecisionListener(asset.ric, priceListener)
        indicatorsManager.unsubscribeQuotes(asset.ric)

    }

    /**
     * Chart type and time frame need an attached fragment. prepareAsset runs for any supported
     * asset, but quotes load only when the asset is also enabled and a fragment is present.
     */
    private fun setupView(fragment: T?) {

        if (fragment != null) {
            applyChartType(chartTypeController.currentChartType())
            setTimeFrame(timeFrameController.currentTimeFrame())
        }

        val asset = currentAsset()
        if (asset != null && isAssetSupported(asset)) {
            prepareAsset(asset)
        }

        if (asset != null && isAssetAvailable(asset) && fragment != null) {
            loadQuotes()
            val precision = quotesDataManager.getPrecision(asset.ric)
            // 6 digits are used while the asset precision is unknown
            fragment.setPrecision(precision ?: 6, true)
        }

    }

    /**
     * Registered with the active-deals loader. It rebinds, reloads and shows the chart only for an
     * available asset.
     */
    private fun rebindCurrentAsset() {

        if (isAssetAvailable(currentAsset())) {
            currentAsset()?.let { bindAsset(it) }
            loadQuotes()
            view?.showChart()
        }

    }

    /**
     * Does nothing without a selected asset. The request uses the last cached quote's date, or
     * server time.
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

    private fun retryLoadQuotes() {

        loadQuotes()

    }

    private fun initIndicators() {

        currentAsset()?.let { indicatorsManager.setup(it.ric, currentTimeFrame()) }

    }

    private fun onPrecisionChanged(ric: String, precision: Int) {

        if (ric == currentAsset()?.ric) {
            view?.setPrecision(precision, false)
        }

    }

    /**
     * Batches for another ric or time frame are ignored. Visibility is still updated when no last
     * quote is cached yet.
     */
    private fun onBatchReceived(ric: String, timeFrame: TimeFrame) {

        val isCurrentAsset = ric == currentAsset()?.ric
        val isCurrentTimeFrame = timeFrame == currentTimeFrame()

        if (isCurrentAsset && isCurrentTimeFrame) {

            lastOhlcQuote()?.let { quote ->

                onLastQuoteUpdated(ric, quote)
                view?.onQuotesUpdated()
                view?.setLastQuoteTime(quote.date.time)

            }

            updateChartVisibility(ric, timeFrame)
            chartStateObserver.onQuotesUpdated()

        }

    }

    private fun updateChartVisibility(ric: String, timeFrame: TimeFrame) {

        // the chart content is shown once at least 70 quotes are available
        val hasEnoughQuotes = quotesDataManager.getCandleCount(ric, timeFrame) >= 70L
        view?.setContentVisible(hasEnoughQuotes)

    }

    /**
     * Shows loading and stops the current asset's quote listeners until the chart state emits an
     * asset again.
     */
    private fun onChartLoadingStart() {

        view?.showChartLoading()
        currentAsset()?.let { unbindAsset(it) }

    }

    private fun applyChartType(chartType: ChartType) {

        view?.setChartType(chartType)
        indicatorsManager.clearIndicators()

        // Every chart type change drops all indicators. Heikin-Ashi is drawn through a system
        // indicator, which is re-added after the clear.
        if (chartType == ChartType.HEIKIN_ASHI) {
            indicatorsManager.addSystemIndicator(IndicatorKind.HEIKIN_ASHI)
        }

    }

    /**
     * An account type change redraws all chart content.
     */
    private fun onAccountTypeChanged() {

        clearChartContent()
        fillChartContent()

    }

    open fun onConfigAdded(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is SimpleIndicatorChartConfig -> view?.addRenderableSeries(config.type())
            is TechnicalIndicatorChartConfig -> view?.addChartSurface(instanceId, config)

        }

    }

    open fun onConfigRemoved(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is SimpleIndicatorChartConfig -> view?.removeRenderableSeries(config.type())
            is TechnicalIndicatorChartConfig -> view?.removeChartSurface(instanceId)

        }

    }

    /**
     * Only technical indicator surfaces are updated. Updates for simple configs are ignored.
     */
    open fun onConfigUpdated(instanceId: Int, config: IndicatorChartConfig) {

        when (config) {

            is TechnicalIndicatorChartConfig -> view?.updateChartSurface(instanceId, config)

        }

    }

    /**
     * False for a null asset, an unsupported one, or one the availability checker rejects.
     */
    private fun isAssetAvailable(asset: Asset?): Boolean {

        return asset != null && isAssetSupported(asset)
                && assetsEnabledUseCase.isAvailable(asset = asset)

    }

    /**
     * Steps back one block from the target. With target.time 10,000,000 and blockSizeInMillis
     * 3,600,000, the request is made at 6,400,000.
     */
    fun loadPreviousQuotes(target: Date) {

        currentAsset()?.let { asset ->
            val date = Date(target.time - currentTimeFrame().blockSizeInMillis)
            quotesDataManager.ensureCandles(asset.ric, date, currentTimeFrame())
        }

    }

    fun loadQuotesAt(target: Date) {

        currentAsset()?.let { quotesDataManager.ensureCandles(it.ric, target, currentTimeFrame()) }

    }

    fun moveTo(target: Date) {

        currentAsset()?.let {
            quotesDataManager.ensureCandles(it.ric, target, currentTimeFrame())
            view?.scrollTo(target)
        }

    }

    fun onVisibleRangeChanged(visibleRange: VisibleRange) {

        chartVisibleRangeController.setVisibleRange(visibleRange)
        indicatorsManager.onVisibleRangeChanged()

    }

    /**
     * Throws IllegalArgumentException when no asset is selected.
     */
    fun getDataSeries(timeFrame: TimeFrame): IDataSeries<Date, Double> {

        val asset = requireNotNull(currentAsset())
        return assetQuotesContainer.getDataSeries(asset.ric, timeFrame)

    }

    /**
     * Content is always cleared first. It is refilled only when a view is attached and the current
     * asset is available, otherwise the chart stays empty.
     */
    fun refreshChart() {

        clearChartContent()
        val fragment = view
        if (fragment != null && isAssetAvailable(currentAsset())) {
            fragment.reloadChart()
            fillChartContent()
        }

    }

    fun openSheet() {

        sheetController.open(SheetRequest(true, Screen.Source.CHART))

    }

    fun calculateRatesRange(minValue: Double, maxValue: Double): Pair<Double, Double> {

        // With no asset selected, the input range is returned unchanged.
        val asset = currentAsset() ?: return minValue to maxValue
        return tradingDealsRatesCalculator.calculate(asset, minValue, maxValue)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        indicatorChartRouter.addListener(indicatorConfigListener)
    }

    /**
     * The asset is unbound before the quotes container is cleared.
     */
    override fun onDestroy() {
        currentAsset()?.let { unbindAsset(it) }
        indicatorChartRouter.removeListener(indicatorConfigListener)
        assetQuotesContainer.clear()
        super.onDestroy()
    }

    companion object

}
