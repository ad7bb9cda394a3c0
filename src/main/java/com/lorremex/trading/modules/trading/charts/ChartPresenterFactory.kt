/*
 * Fills in, one setter per field, the collaborators that a ChartPresenter of any type argument
 * holds as assignable properties. Each setter is an extension declared inside this object, so a
 * caller needs the object in scope, for example with(ChartPresenterFactory) {
 * presenter.injectAccountManager(manager) }. The setters are independent of one another. None
 * reads a field or checks that the others were called, and calling one twice leaves the last
 * value.
 */
package com.lorremex.trading.modules.trading.charts

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.assets.ChartStateViewModel
import app.assets.usecase.AssetAvailabilityChecker
import app.candles.OhlcSeriesCache
import app.candles.RealtimeCandleCache
import app.chart.annotations2.CrosshairViewModel
import app.chart.timeframe.TimeFrameController
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import binary.deals.DealAvailabilityChecker
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import charts.chartfilter.ChartTypeController
import drawing.DrawingToolAnnotationsController
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import trading.deals.DealInitManager
import trading.deals.DealsLoaders

/** Hands a chart presenter the collaborators that it takes after its construction. */
object ChartPresenterFactory {
    /**
     * Setter names do not always follow the field names. This one fills pelsaTiaLoader,
     * injectAssetSelectionManager fills tabManager and injectAccountManager fills
     * accountTypeManager.
     */
    fun ChartPresenter<*>.injectDealsLoader(value: DealsLoaders) { pelsaTiaLoader = value }
    fun ChartPresenter<*>.injectDealsInitializeController(value: DealInitManager) { dealsInitializeController = value }
    fun ChartPresenter<*>.injectAssetSelectionManager(value: AssetSelectionManager) { tabManager = value }
    fun ChartPresenter<*>.injectAccountManager(value: AccountManager) { accountTypeManager = value }
    fun ChartPresenter<*>.injectServerTimeProvider(value: ServerTimeProvider) { serverTimeProvider = value }
    fun ChartPresenter<*>.injectChartTypeController(value: ChartTypeController) { chartTypeController = value }
    fun ChartPresenter<*>.injectTimeFrameController(value: TimeFrameController) { timeFrameController = value }
    /**
     * The three indicator setters take different types: an IndicatorManipulatorRegistry, a
     * FendaLixController and an IndicatorSettingsController, stored as indicatorChartRouter,
     * indicatorsManager and indicatorChartController.
     */
    fun ChartPresenter<*>.injectIndicatorChartRouter(value: IndicatorManipulatorRegistry) { indicatorChartRouter = value }
    fun ChartPresenter<*>.injectIndicatorsManager(value: FendaLixController) { indicatorsManager = value }
    fun ChartPresenter<*>.injectIndicatorChartController(value: IndicatorSettingsController) { indicatorChartController = value }
    fun ChartPresenter<*>.injectAssetsEnabledUseCase(value: AssetAvailabilityChecker) { assetsEnabledUseCase = value }
    fun ChartPresenter<*>.injectChartStateObserver(value: ChartStateViewModel) { chartStateObserver = value }
    fun ChartPresenter<*>.injectChartToolbarBadgesObserver(value: ChartToolbarBadgesPresenter) { chartToolbarBadgesObserver = value }
    fun ChartPresenter<*>.injectSheetController(value: SheetController) { sheetController = value }
    /**
     * Takes a DealsRangeCalculator and stores it as tradingDealsRatesCalculator.
     */
    fun ChartPresenter<*>.injectTradingDealsRatesCalculator(value: DealsRangeCalculator) { tradingDealsRatesCalculator = value }
    /**
     * This setter and the next both take an OhlcSeriesCache but fill different fields,
     * assetQuotesContainer and chartVisibleRangeController. Passing the same instance to both
     * makes the two fields share it.
     */
    fun ChartPresenter<*>.injectAssetQuotesContainer(value: OhlcSeriesCache) { assetQuotesContainer = value }
    fun ChartPresenter<*>.injectChartVisibleRangeController(value: OhlcSeriesCache) { chartVisibleRangeController = value }
    fun ChartPresenter<*>.injectDrawingToolAnnotationsManager(value: DrawingToolAnnotationsController) { drawingToolAnnotationsManager = value }
    /**
     * A CrosshairViewModel is stored as crosshairModifierInteractor. The next setter stores a
     * RealtimeCandleCache as quotesDataManager.
     */
    fun ChartPresenter<*>.injectCrosshairModifierInteractor(value: CrosshairViewModel) { crosshairModifierInteractor = value }
    fun ChartPresenter<*>.injectQuotesDataManager(value: RealtimeCandleCache) { quotesDataManager = value }
    fun ChartPresenter<*>.injectCreatingDealAvailabilityUsecase(value: DealAvailabilityChecker) { creatingDealAvailabilityUsecase = value }
}
