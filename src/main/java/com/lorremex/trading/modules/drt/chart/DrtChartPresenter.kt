/*
 * Presents the chart for assets whose trading tool is DRT, building on the shared ChartPresenter
 * base. On attach it draws the expiration annotation from the current expiration and the last OHLC
 * quote, then keeps the annotation and the max scroll date in step with the expiration flow. When
 * an asset is prepared it subscribes to DRT deals for that ric and starts collecting price-range
 * annotations; deselecting the asset or dropping the view unsubscribes again. Deal events clear
 * the chart series, and deal errors are localized and shown one by one. The nested Factory passes
 * six dependencies to the constructor and injects the rest of the base-class dependencies through
 * ChartPresenterFactory.
 */
package com.lorremex.trading.modules.drt.chart

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.ChartStateViewModel
import app.assets.AssetSelectionManager
import charts.chartfilter.ChartTypeController
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.modules.trading.charts.ChartPresenter
import com.lorremex.trading.modules.trading.charts.ChartPresenterFactory
import com.lorremex.trading.modules.trading.charts.DealsRangeCalculator as TradingDealsRatesCalculator
import app.chart.annotations2.CrosshairViewModel
import binary.deals.DealAvailabilityChecker
import trading.deals.DealsLoaders
import trading.deals.DealInitManager
import trading.deals.DealInitializeListener as DealsInitializeListener
import trading.deals.DealsManager
import drawing.DrawingToolAnnotationsController
import app.trading.dealchart.DealAmountErrorMapper as DrtErrorLocalizer
import app.trading.dealchart.DealExpirationProvider as DrtExpirationAnnotationUseCase
import app.chart.cursor.DrtAnnotationsRepository
import app.expiration.Expiration
import app.expiration.ExpirationsManager
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import kotlinx.coroutines.Job
import app.candles.OhlcSeriesCache
import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.stories.scope.ScreenScope
import app.sheet.SheetController
import app.chart.timeframe.TimeFrameController
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import app.logo.ServerTimeProvider
import app.logo.isDrt
import app.trading.assets.Asset
import app.core.functional.Provider

/**
 * Only the six dependencies this subclass uses directly are constructor parameters; everything the
 * base class needs arrives later through the ChartPresenterFactory inject calls in Factory.invoke.
 */
internal class DrtChartPresenter(
  coroutineScopeFactory: ScreenScope,
  private val dealsManager: DealsManager,
  private val drtErrorLocalizer: DrtErrorLocalizer,
  private val expirationsManager: ExpirationsManager,
  private val drtExpirationAnnotationUseCase: DrtExpirationAnnotationUseCase,
  private val drtAnnotationsUseCase: DrtAnnotationsRepository
) : ChartPresenter<DrtChartFragment>(coroutineScopeFactory) {

  /**
   * Registered in subscribeDeals. It reacts to the deal initialization lifecycle: a pending deal
   * scrolls the chart to the newest data, and once deals are ready the series are cleared. The
   * safe calls turn both into no-ops while no view is attached.
   */
  private val dealInitializeListener = object : DealsInitializeListener {

    override fun onDealPending() {
      view?.zoomToLatest()
    }

    override fun onDealsReady() {
      view?.clearSeries()
    }

  }

  private val dealListener = object : DealsManager.DealsListener<DrtDeal> {

    override fun onRicDeals(ric: String, deals: List<DrtDeal>) {

    }

    // The early return skips the asset and account lookups entirely while the view is detached.
    override fun onDeal(deal: DrtDeal) {
      if (view == null) return
      // A deal touches the chart only if it is for the asset being shown and for the current
      // account type. For example, a deal on asset B while asset A is displayed leaves the series
      // untouched.
      if (currentAsset()?.ric == deal.assetRic && deal.dealType == accountTypeManager.currentAccountType) {
        view?.clearSeries()
      }
    }

    // The series are cleared even when errors is null or the view is gone. Each error is localized
    // and shown separately, so a list of two errors produces two showError calls.
    override fun onErrors(errors: List<Error>?) {
      view?.clearSeries()
      if (view != null && errors != null) {
        for (error in errors) {
          view?.showError(drtErrorLocalizer.localize(error))
        }
      }
    }

  }

  /**
   * Holds only the price-range annotation collection started in observeAssetTimeFrames, so each
   * newly prepared asset cancels the previous ric's collection.
   */
  private var loadingJob: Job? = null

  /**
   * The base attach runs first. The annotation is then drawn at once from the current expiration,
   * so it appears before the expiration flow emits anything, and only after that does collection
   * of the flow begin.
   */
  override fun onViewAttached(view: DrtChartFragment) {
    super.onViewAttached(view)
    updateExpirationAnnotation(expirationsManager.currentExpiration)
    observeExpirations()
  }

  override fun fillChartContent() {

  }

  override fun clearChartContent() {

  }

  /**
   * Launched with launchLoadingJob but not stored in loadingJob, so cancelling in
   * observeAssetTimeFrames does not stop it. Each emitted expiration updates both the max scroll
   * date and the annotation.
   */
  private fun observeExpirations() {
    launchLoadingJob {
      expirationsManager.currentExpirationFlow.collect { expiration ->
        updateMaxScrollDate()
        updateExpirationAnnotation(expiration)
      }
    }
  }

  /**
   * Reads currentExpiration from the manager rather than taking the emitted value, and limits
   * scrolling to that expiration's expireAt.
   */
  protected fun updateMaxScrollDate() {
    view?.setMaxScrollDate(expirationsManager.currentExpiration.expireAt)
  }

  /**
   * Combines the base class's last OHLC quote with the given expiration. It is recomputed on every
   * expiration emission and on every last-quote update, so the annotation follows the price.
   */
  private fun updateExpirationAnnotation(expiration: Expiration) {
    val range = drtExpirationAnnotationUseCase.createAnnotation(lastOhlcQuote(), expiration)
    view?.showExpiration(range)
  }

  /**
   * Deal listeners are removed before the base class drops the view.
   */
  override fun onDropView() {
    unsubscribeDeals()
    super.onDropView()
  }

  /**
   * The only place deals are subscribed. It also restarts annotation collection for the ric of the
   * newly prepared asset.
   */
  override fun prepareAsset(asset: Asset) {
    subscribeDeals(asset.ric)
    observeAssetTimeFrames(asset.ric)
  }

  /**
   * The ric and quote arguments are not used. The annotation is rebuilt from currentExpiration and
   * the base class's lastOhlcQuote().
   */
  override fun onLastQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote) {
    updateExpirationAnnotation(expirationsManager.currentExpiration)
  }

  /**
   * dealsInitializeController comes from the base class and is set by the factory injection. The
   * deal listener is registered for DRT deals of this ric only.
   */
  private fun subscribeDeals(ric: String) {
    dealsInitializeController.register(dealInitializeListener)

    dealsManager.addListener(dealListener, TradingType.DRT, ric)
  }

  /**
   * Undoes subscribeDeals in reverse order. The deal listener is removed by trading type without a
   * ric.
   */
  private fun unsubscribeDeals() {
    dealsManager.removeListener(dealListener, TradingType.DRT)
    dealsInitializeController.unregisterListeners()
  }

  /**
   * An asset is supported only if its trading tool reports isDrt.
   */
  override fun isAssetSupported(asset: Asset): Boolean {
    return asset.tradingTool.isDrt()
  }

  /**
   * Deals are unsubscribed on every change, including to null; subscribing again happens in
   * prepareAsset.
   */
  override fun onAssetDeselected(asset: Asset?) {
    // The base-class handling runs before the deal listeners are removed.
    super.onAssetDeselected(asset)
    unsubscribeDeals()
    clearChartContent()
  }

  /**
   * Cancelling first ensures that only one ric's annotations are collected at a time. Each emitted
   * range is shown as the chart's price range.
   */
  private fun observeAssetTimeFrames(ric: String) {
    loadingJob?.cancel()
    loadingJob = launchLoadingJob {
      drtAnnotationsUseCase.observeAnnotations(ric).collect { range ->
        view?.showPriceRange(range)
      }
    }
  }

  /**
   * The constructor is private, so instances come only from createFactory. Each field is a
   * Provider that is resolved when invoke runs.
   */
  class Factory private constructor(
    private val coroutineScopeFactory: Provider<ScreenScope>,
    private val dealsManager: Provider<DealsManager>,
    private val dealAmountErrorMapper: Provider<DrtErrorLocalizer>,
    private val expirationsManager: Provider<ExpirationsManager>,
    private val expirationAnnotationUseCase: Provider<DrtExpirationAnnotationUseCase>,
    private val annotationsRepository: Provider<DrtAnnotationsRepository>,
    private val pelsaTiaLoader: Provider<DealsLoaders>,
    private val dealsInitializeController: Provider<DealInitManager>,
    private val assetSelectionManager: Provider<AssetSelectionManager>,
    private val accountManager: Provider<AccountManager>,
    private val serverTimeProvider: Provider<ServerTimeProvider>,
    private val chartTypeController: Provider<ChartTypeController>,
    private val timeFrameController: Provider<TimeFrameController>,
    private val indicatorChartRouter: Provider<IndicatorManipulatorRegistry>,
    private val indicatorsManager: Provider<FendaLixController>,
    private val indicatorChartController: Provider<IndicatorSettingsController>,
    private val assetsEnabledUseCase: Provider<AssetAvailabilityChecker>,
    private val chartStateObserver: Provider<ChartStateViewModel>,
    private val chartToolbarBadgesObserver: Provider<ChartToolbarBadgesPresenter>,
    private val sheetController: Provider<SheetController>,
    private val tradingDealsRatesCalculator: Provider<TradingDealsRatesCalculator>,
    private val assetQuotesContainer: Provider<OhlcSeriesCache>,
    private val chartVisibleRangeController: Provider<OhlcSeriesCache>,
    private val drawingToolAnnotationsManager: Provider<DrawingToolAnnotationsController>,
    private val crosshairModifierInteractor: Provider<CrosshairViewModel>,
    private val quotesDataManager: Provider<RealtimeCandleCache>,
    private val creatingDealAvailabilityUsecase: Provider<DealAvailabilityChecker>
  ) : app.core.functional.Factory<DrtChartPresenter> {

    // Every provider is called once per invoke. Inside apply, the inject calls complete the
    // base-class wiring before the presenter is returned. Two distinct Provider<OhlcSeriesCache>
    // fields feed two different injections.
    override fun invoke(): DrtChartPresenter {
      return DrtChartPresenter(
        coroutineScopeFactory(),
        dealsManager(),
        dealAmountErrorMapper(),
        expirationsManager(),
        expirationAnnotationUseCase(),
        annotationsRepository()
      ).apply {
        with(ChartPresenterFactory) {
          injectDealsLoader(pelsaTiaLoader())
          injectDealsInitializeController(dealsInitializeController())
          injectAssetSelectionManager(assetSelectionManager())
          injectAccountManager(accountManager())
          injectServerTimeProvider(serverTimeProvider())
          injectChartTypeController(chartTypeController())
          injectTimeFrameController(timeFrameController())
          injectIndicatorChartRouter(indicatorChartRouter())
          injectIndicatorsManager(indicatorsManager())
          injectIndicatorChartController(indicatorChartController())
          injectAssetsEnabledUseCase(assetsEnabledUseCase())
          injectChartStateObserver(chartStateObserver())
          injectChartToolbarBadgesObserver(chartToolbarBadgesObserver())
          injectSheetController(sheetController())
          injectTradingDealsRatesCalculator(tradingDealsRatesCalculator())
          injectAssetQuotesContainer(assetQuotesContainer())
          injectChartVisibleRangeController(chartVisibleRangeController())
          injectDrawingToolAnnotationsManager(drawingToolAnnotationsManager())
          injectCrosshairModifierInteractor(crosshairModifierInteractor())
          injectQuotesDataManager(quotesDataManager())
          injectCreatingDealAvailabilityUsecase(creatingDealAvailabilityUsecase())
        }
      }
    }

    companion object {

      /**
       * Builds a presenter with only the six constructor dependencies. None of the
       * ChartPresenterFactory injections made in Factory.invoke are applied here.
       */
      @JvmStatic
      fun create(
        coroutineScopeFactory: ScreenScope,
        dealsManager: DealsManager,
        drtErrorLocalizer: DrtErrorLocalizer,
        expirationsManager: ExpirationsManager,
        drtExpirationAnnotationUseCase: DrtExpirationAnnotationUseCase,
        drtAnnotationsUseCase: DrtAnnotationsRepository
      ): DrtChartPresenter {
        return DrtChartPresenter(
          coroutineScopeFactory,
          dealsManager,
          drtErrorLocalizer,
          expirationsManager,
          drtExpirationAnnotationUseCase,
          drtAnnotationsUseCase
        )
      }

      /**
       * Arguments are passed to the Factory constructor by position: tabManager becomes
       * assetSelectionManager and accountTypeManager becomes accountManager. The two
       * OhlcSeriesCache providers share a type, so swapping them would still compile.
       */
      @JvmStatic
      fun createFactory(
        coroutineScopeFactory: Provider<ScreenScope>,
        dealsManager: Provider<DealsManager>,
        drtErrorLocalizer: Provider<DrtErrorLocalizer>,
        expirationsManager: Provider<ExpirationsManager>,
        drtExpirationAnnotationUseCase: Provider<DrtExpirationAnnotationUseCase>,
        drtAnnotationsUseCase: Provider<DrtAnnotationsRepository>,
        pelsaTiaLoader: Provider<DealsLoaders>,
        dealsInitializeController: Provider<DealInitManager>,
        tabManager: Provider<AssetSelectionManager>,
        accountTypeManager: Provider<AccountManager>,
        serverTimeProvider: Provider<ServerTimeProvider>,
        chartTypeController: Provider<ChartTypeController>,
        timeFrameController: Provider<TimeFrameController>,
        indicatorChartRouter: Provider<IndicatorManipulatorRegistry>,
        indicatorsManager: Provider<FendaLixController>,
        indicatorChartController: Provider<IndicatorSettingsController>,
        assetsEnabledUseCase: Provider<AssetAvailabilityChecker>,
        chartStateObserver: Provider<ChartStateViewModel>,
        chartToolbarBadgesObserver: Provider<ChartToolbarBadgesPresenter>,
        sheetController: Provider<SheetController>,
        tradingDealsRatesCalculator: Provider<TradingDealsRatesCalculator>,
        assetQuotesContainer: Provider<OhlcSeriesCache>,
        chartVisibleRangeController: Provider<OhlcSeriesCache>,
        drawingToolAnnotationsManager: Provider<DrawingToolAnnotationsController>,
        crosshairModifierInteractor: Provider<CrosshairViewModel>,
        quotesDataManager: Provider<RealtimeCandleCache>,
        creatingDealAvailabilityUsecase: Provider<DealAvailabilityChecker>
      ): app.core.functional.Factory<DrtChartPresenter> {
        return Factory(
          coroutineScopeFactory,
          dealsManager,
          drtErrorLocalizer,
          expirationsManager,
          drtExpirationAnnotationUseCase,
          drtAnnotationsUseCase,
          pelsaTiaLoader,
          dealsInitializeController,
          tabManager,
          accountTypeManager,
          serverTimeProvider,
          chartTypeController,
          timeFrameController,
          indicatorChartRouter,
          indicatorsManager,
          indicatorChartController,
          assetsEnabledUseCase,
          chartStateObserver,
          chartToolbarBadgesObserver,
          sheetController,
          tradingDealsRatesCalculator,
          assetQuotesContainer,
          chartVisibleRangeController,
          drawingToolAnnotationsManager,
          crosshairModifierInteractor,
          quotesDataManager,
          creatingDealAvailabilityUsecase
        )
      }
    }
  }

}
