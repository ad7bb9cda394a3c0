package app.trading.di

import app.trading.TradingScreenController
import app.lifecycle.LifecycleObserverGroup
import app.trading.SessionExpiryChecker
import app.trading.DefaultTradingSettings
import com.lorremex.trading.modules.trading.trial.restriction.TrialRestrictionPresenter
import app.dormeno.AssetScheduleObserver
import app.dormeno.DormeNoDealer
import app.dormeno.DormeNoAssetFilter
import app.dormeno.DormeNoAssetSource
import app.trading.ErrorLocalizer
import app.trading.factory.TradingFactoryModule
import Fc5T0FeN4yead6kFCgXSHOmg3v.CfdDealCloser
import app.datetime.DateFormatterImpl
import app.ixnefen.DealsHistoryManager
import app.ixnefen.IxneFenTracker
import app.stopwatch.CompositeStopwatchFactory
import app.stopwatch.LoggingStopwatch
import app.stopwatch.PreferencesProfiler
import app.stopwatch.ScreenTraces
import app.stopwatch.StopwatchProvider
import com.lorremex.trading.modules.deals.TradesPresenter
import deal.history.format.ActiveDealItemMapper
import deal.history.format.DealItemMapper
import deals.feed.BoDealsBatchFetcher
import history.deals.CfdHistoryDealsLoader
import history.deals.RoHistoryDealsLoader
import trading.deals.sync.DealsSumsCalculator
import trading.deals.sync.DealsSyncManager
import trading.deals.sync.EmptyTradesViewUseCase
import trading.deals.sync.TradesHelpCenterUseCase
import app.indicator.config.IndicatorConfigController
import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.DefaultIndicatorsProvider
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.indicators.config.IndicatorConfigsPrefs
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsUseCase
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import privodor.PrivoDorAvailabilityConfig
import tradingtool.TradingToolObserver
import UpdateUseCases.SoftUpdateUseCase
import app.updater.SoftUpdatePreferences
import android.content.Context
import androidx.core.content.ContextCompat
import app.chart.timeframe.TimeFrameBadgesRepository
import app.chart.timeframe.TimeFrameBadgesViewModel
import app.chart.timeframe.TimeFrameController
import app.chart.timeframe.TimeFrameFormatter
import app.account.di.AccountGraph
import accountlist.AccountsMapper
import app.tournament.accounts.AccountListInteractor
import app.tournament.accounts.RefreshDemoBalanceUseCase
import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import com.lorremex.trading.modules.trading.accounts.presentation.AccountsPresenter
import app.assets.AssetSelectionManager
import app.assets.metagroups.AssetsMetaGroupsPrefs
import app.assets.metagroups.AssetsMetaGroupsRepository
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.AssetAvailabilityUseCase
import app.assets.usecase.TradingAssetsStore
import app.domain.trading.DefaultTradingToolProvider
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.money.TradingSchedule
import app.trading.assets.AssetProvider
import app.investment.ui.InvestmentItemMapper
import app.investment.ui.InvestmentSelectionStore
import app.money.MoneyFormatter
import app.money.di.MoneyGraph
import com.lorremex.trading.modules.trading.toolbar.components.deposit.DepositToolbarPresenter
import com.google.gson.Gson
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import com.lorremex.trading.modules.trading.bin.investment.InvestmentPresenter
import com.lorremex.trading.modules.trading.bin.investment.InvestmentsPrefs
import app.trading.assets.AssetStatusLoader
import app.trading.assets.TradingToolAssetSelector
import app.trading.assets.TradableAssetFinder
import app.trading.assets.PaymentRatesSync
import app.trading.paymentrate.PaymentRateScheduler
import blitz.BlitzAvailability
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.models.assets.hardcoded.AssetIdentifier
import com.lorremex.trading.models.assets.hardcoded.AvailableAssetIds
import com.lorremex.trading.models.assets.hardcoded.HardcodedAsset
import com.lorremex.trading.modules.trading.assets.data.AssetsNetworkMapper
import quadenex.AppComponent
import CyveRio.BoDealSubscriptionManager
import accounts.RealCfdAvailabilityUseCase
import di.ErrorTranslators
import app.payments.model.ErrorTranslator
import cfd.CfdDealsSubscriber
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import deals.feed.TournamentDealsFeed
import deals.option.filter.OptionDealsFilter
import deals.realtime.RealTimeDealsManager
import tournaments.TournamentsAvailabilityConfig
import tournaments.TournamentAvailabilityChecker
import trading.deals.DealCache
import trading.deals.DealInitManager
import trading.deals.DealsLoaders
import app.ixnefen.PelsaTiaViewModel
import trading.deals.DealsManager
import trading.deals.DealsSocketInteractor
import trading.state.TradingStateProvider
import di.ClientFactory
import di.IndicatorsModule
import binary.deals.BinaryDealCreator
import binary.deals.CreateDrtDealUseCase
import cfd.CreateCfdDealUseCase
import multiplier.MultiplierController
import com.lorremex.trading.modules.trading.cfd.multiplier.selector.MultiplierPresenter
import binary.deals.TournamentDealCreator
import jalnoLor.ActiveRiskFreeTradesRepository
import norbeTro.TradeCreationUseCase
import riskfree.RiskFreeTradesUseCase
import trading.income.DealsIncomeRepository
import app.common.CommonPreferences
import app.datetime.TimerFormatter
import app.drawing.tools.DrawingToolsSelector
import app.expiration.ExpirationMapper
import app.expiration.ExpirationsManager
import app.expiration.ExpirationsStore
import app.logo.LogoPair
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import app.trading.ChartPreferences
import app.stories.scope.ScreenScope
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.modules.drt.chart.overtop.DrtMiriLioSurfacePresenter
import com.lorremex.trading.modules.tournaments.BonusesAvailabilityState
import com.lorremex.trading.modules.tournaments.TournamentStatusUseCase
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.modules.trading.bin.charts.overtop.BinMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.charts.overtop.CfdMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.charts.tournamenttimer.TournamentTimerPresenter
import com.lorremex.trading.modules.trading.bin.expiration.selector.ExpirationPresenter
import com.lorremex.trading.modules.trading.charts.timeframe.TimeFramePresenter
import com.lorremex.trading.modules.trading.drawing.deletion.DrawingToolsDeletionFragment
import com.lorremex.trading.modules.trading.drawing.deletion.DrawingToolsDeletionPresenter
import com.lorremex.trading.modules.trading.drawing.settings.AccountState
import com.lorremex.trading.modules.trading.drawing.settings.DrawingSettingsMapper
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsPrefs
import com.lorremex.trading.modules.trading.update.SoftUpdateFragmentPresenter
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mvp.BasePresenter
import app.assets.PaymentEventHub
import app.assets.DealsGroupFinishedObserver
import app.assets.PelsaTiaFilter
import app.coupons.CouponCollector
import app.coupons2.CouponCounter
import app.coupons2.CouponSubscriptions
import app.coupons2.ExploredCouponsPrefs
import app.coupons2.ExploredCouponsRepository
import app.payments.config.PaymentsAvailabilityUseCaseImpl
import app.popups.CouponPopup
import app.ui.di.UiGraph
import popup.deals.DealPopupFactory
import popup.deals.DealPopupMapper
import com.lorremex.trading.modules.trading.NotEnoughMoneyPresenter
import com.lorremex.trading.common.analitycs.DepositProposalAnalyticsImpl
import com.lorremex.trading.modules.trading.deposit.proposal.DepositProposalPresenter
import app.usersession.DepositProposalPresenter2
import app.welcome.deposit.DepositProposalMapper
import app.welcome.deposit.WelcomeDepositProposalAvailabilityConfig
import app.welcome.deposit.WelcomeDepositProposalPolicy
import app.welcome.deposit.WelcomeDepositProposalPresenter
import app.content.di.ContentGraph
import app.profile.ProfilePreferences
import accounts.AccountValidator
import app.asset.state.AssetItemFactory
import app.asset.state.AssetSelector
import app.asset.state.TradeModeController
import app.asset.state.TradeModeHolder
import app.assets.metagroups.AssetMetaGroupsInteractor
import app.assets.usecase.AssetsInteractor
import app.asset.state.AssetOpenHoursFormatter
import app.assets.filter.AssetAvailabilityFilter
import app.assets.filter.AssetEnabledFilter
import app.assets.filter.ScheduledAssetFilter
import app.assets.usecase.AssetListInteractor
import app.assets.usecase.AssetPortfolioLoader
import app.assets.usecase.TabNavigationController as CfdAssetsSource
import app.cache2.SortingItemBuilder
import app.assets.usecase.AssetRepository
import app.banner.AssetsBannerController
import app.banner.AssetsBannerPrefs
import app.cfd.asset.AssetImages.ImageLoader
import app.deals.meta.DealsMetaGroupViewModel
import app.deals.meta.DealsMetaGroupViewModel2
import app.events.di.EventsGraph
import app.payments.config.PaymentAvailability
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.status.StatusResourceResolver
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.trading.assets.AssetsPresenter
import com.lorremex.trading.modules.trading.assets.favorite.FavoriteAssetsPrefs
import favorites.FavoriteAssetsRepository
import features.DefaultFeatureToggle
import app.badge.BadgeType
import app.chart.badges.ChartTypeBadgeCounter
import app.chart.forecast.DealForecastManager
import tournamentposition.TournamentUserPositionUseCase
import accounttoolbar.AccountToolbarInteractor
import com.lorremex.trading.modules.trading.toolbar.components.balance.CurrentAccountPresenter
import com.lorremex.trading.modules.trading.charts.ChartPresenter
import expiration.annotation.DefaultExpirationAnnotation
import app.trading.deals.BinDealsViewModel
import com.lorremex.trading.modules.trading.bin.charts.BinChartPresenter
import chart.toolbar.badge.ChartBadgesPrefs
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import chart.toolbar.badge.ChartToolbarBadgesRepository
import chartsettings.ChartSettingsUiMapper
import education.EducationPrefs
import presentation.ChartSettingsViewModel
import app.trading.income.InvestmentPresenter2
import app.trading.income.InvestmentSummaryFactory
import app.trading.income.TradingIncome
import com.lorremex.trading.modules.trading.bin.charts.active.investment.ActiveInvestmentPresenter
import income.ActiveDealsSums
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import com.lorremex.trading.modules.trading.signals.unavailable.DorveMexUnavailablePresenter
import app.dorvemex.DorveMexScreenRouter
import app.midefen.DorveMexDescriptionMapper
import app.midefen.DorveMexViewModel
import app.cashier.VipCashierOpener
import app.status.StatusCalculator
import app.dorvemex.DorveMexMapper
import app.dorvemex.DorveMexPresenter2
import app.asset.header.AssetMapper
import app.signals.DorveMexRepository
import app.signals.SignalRestClient
import app.signals.SignalCache
import app.signals2.ActiveSignalsSource
import app.signals2.ActualRalmeVoUseCase
import com.lorremex.trading.modules.trading.signals.screen.DorveMexPresenter
import deals.ui.RalmeVoDealsUseCase
import deals.ui.ExpiredDealsRemover
import deals.ui.RalmeVoDealsRepository
import deals.ui.DealItemMapper as RalmeVoDealItemMapper
import trading.header.TradingHeaderFormatter
import app.signals2.SignalsPreferences
import trading.availability.DorveMexAvailability
import trading.availability.DorveMexConfig
import unavailability.TradingSignalsUnavailableInteractor
import statusbadges.ProfileStatusBadgeCounter
import traffic.TrafficTypeConfig
import indicators.IndicatorGroups
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import com.lorremex.trading.modules.trading.charts.indicators.badges.IndicatorBadgesPrefs
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsPresenter
import indicator.badges.IndicatorBadgesVisibility
import norbeTro.PrinoRaViewModel
import app.prinora.PrinoRaMapper
import lanvorio.PanelVisibility
import app.trading.deals2.TournamentPanelEnabled
import app.asset.state.AssetAvailability
import app.instances.TournamentBalanceController
import tournaments.TournamentSelection
import app.assets.usecase.CurrentAssetAvailabilityUseCase
import app.drawing.DrawingToolEditorEnabledUseCase
import app.config.TradingEnabledFlow
import app.lanterel.LanterelUiMapper
import app.zenvilia.ZenviLiaProgressBarAvailability
import app.zentatra.ForegroundState
import app.zentatra.ListenerRegistry
import com.lorremex.trading.modules.lanterel.main.LanterelFragment
import lanterel.navigation.LanterelViewModel
import app.drawing.DrawingToolEditorStore
import app.drawing.CreationDrawingToolUseCase
import app.chart.annotations2.AnnotationStyleFactory
import app.chart.annotations2.CrosshairViewModel
import app.drawing.DefaultDrawingToolFactory
import app.drawing.DrawingStyleCycler
import app.drawing.tools2.DrawingToolsController
import app.drawing.tools2.DrawingToolsLimitUseCase
import app.drawing.tools2.DrawingToolsMapper
import app.chart.drawing.Flow as LineTypeCatalog
import com.lorremex.trading.modules.trading.drawing.DrawingToolsPresenter
import binary.deals.DealAvailabilityChecker
import app.sytaro.AssetTabVisibilityChecker
import app.sytaro.CurrentAssetTabUseCase
import app.sytaro.AssetSelectionHandler
import app.sytaro.AssetTab
import app.sytaro.AssetTabManager
import app.sytaro.ElleLorStore
import app.asset.state.UpdateMode
import app.ellelor.PaymentsAvailabilityUseCase as ElleLorMapper
import assets.AssetsViewModel
import com.lorremex.trading.modules.lanterel.elleLor.ElleLorPrefs
import ralmevo.RalmeVoUsageController
import app.deposit.viewmodel.DepositViewModel
import drt.DrtDealUseCase
import app.chart.cursor.DrtAnnotationsRepository
import app.drt.range.DrtRadiusSocketObserver
import tradetimer.TradeTimerUseCase
import demo.deals.limit.DemoAlriLixUseCase
import demo.deals.limit.DemoAlriLixViewModel
import demo.deals.limit.HistoryDealsCounter
import history.deals.HistoryDealsRepository
import CyveRio.BoDealsRemoteSource
import com.lorremex.trading.common.analitycs.ComposerKt as DemoDealsAnalytics
import com.lorremex.trading.models.deals.limit.DemoAlriLixInfoFragment
import app.channel.brandName
import viewmodel.MapViewModelFactory
import viewmodel.ViewModelConfig
import kotlinx.coroutines.launch
import SetHolder.RestrictionExecutor
import TournamentHolder.VipPaywallUseCase
import app.logo.SystemClock2
import com.lorremex.trading.modules.trading.charts.indicators.IndicatorsPresenter
import app.di3.PaywallRestrictions
import app.chart.badges.ChartTypeBadgesRepository
import app.chart.badges.PaymentsAvailabilityUseCase as ChartTypeBadgesController
import app.charttype.selector.ChartTypeStateMapper
import charts.chartfilter.ChartTypeController
import charts.chartfilter.ChartTypeFilter
import charts.chartfilter.ChartTypeMapper
import charts.chartfilter.ChartTypeViewModel
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment
import com.lorremex.trading.modules.trading.charts.chartType.badges.ChartTypeBadgesPrefs
import com.lorremex.trading.modules.drt.chart.DrtChartPresenter
import com.lorremex.trading.modules.trading.cfd.chart.CfdChartPresenter
import com.lorremex.trading.modules.trading.charts.ChartPresenterFactory
import Fc5T0FeN4yead6kFCgXSHOmg3v.IncomeSeriesManager
import Fc5T0FeN4yead6kFCgXSHOmg3v.DealAmountErrorFormatter
import app.assets.ChartStateViewModel
import app.candles.AssetRefreshScheduler
import app.candles.OhlcSeriesCache
import app.investment.ui.TradeLimitsFormatter
import com.lorremex.trading.modules.trading.charts.DealsRangeCalculator
import drawing.DrawingToolAnnotationsController
import filters.TradingDealsFilter
import java.util.concurrent.Executors
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.TradingPresenter
import com.lorremex.trading.modules.trading.lanterel.platform.TradingPlatformPresenter
import app.trading.ConnectionStateCombiner
import app.di3.PlatformGraph
import app.predictions.di.PredictionsProviders

/**
 * The trading part's dependencies, each created once for the process. The app's graph hands its
 * own ServerTimeProvider, SheetController and AppAnalytics in; the trading screens ask this graph
 * for their presenters.
 */
class TradingGraph(
    private val context: Context,
    val serverTimeProvider: ServerTimeProvider = ServerTimeProvider(),
    val sheetController: SheetController = SheetController(),
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
    /** The app's long-lived scope; the app graph hands its own appScope in. */
    private val appScope: CoroutineScope = screenScope.createScope(),
    private val appAnalytics: () -> AppAnalytics = {
        error("TradingGraph has no AppAnalytics: the app's start must build the graph with its own")
    },
    private val eventSender: () -> AnalyticsEventSender = {
        error("TradingGraph has no event sender: the app's start must build the graph with its own")
    },
) {
    val expirationsManager: ExpirationsManager by lazy { ExpirationsManager(serverTimeProvider) }

    val expirationsStore: ExpirationsStore by lazy {
        ExpirationsStore(expirationsManager, ExpirationMapper(context))
    }

    val softUpdateUseCase: SoftUpdateUseCase by lazy {
        SoftUpdateUseCase(context, appScope, AppComponent.getInstance().startGraph.applicationUpdater, SoftUpdatePreferences())
    }

    /** The app's logo, small and on the authorization screens. */
    val logoPair: LogoPair by lazy {
        LogoPair(
            checkNotNull(ContextCompat.getDrawable(context, R.drawable.splash_logo)),
            checkNotNull(ContextCompat.getDrawable(context, R.drawable.splash_logo)),
        )
    }

    fun expirationPresenter(): ExpirationPresenter =
        ExpirationPresenter(screenScope, expirationsStore, sheetController)

    /** A new presenter for each DRT chart's overlay surface. */
    fun drtMiriLioSurfacePresenter(): DrtMiriLioSurfacePresenter = DrtMiriLioSurfacePresenter(screenScope)

    /** A new presenter for each CFD chart's overlay surface. */
    fun cfdMiriLioSurfacePresenter(): CfdMiriLioSurfacePresenter = CfdMiriLioSurfacePresenter(screenScope)

    /**
     * The timer of the tournament that the trader's account is in, over the binary options chart;
     * one for the process, on its own scope, which it clears when the account changes.
     */
    val tournamentTimerViewModel: BonusesAvailabilityState by lazy {
        val accounts = AccountGraph.get()
        val timelineStatusHelper = TournamentTimelineStatusHelper(serverTimeProvider)
        BonusesAvailabilityState(
            screenScope.createScope(), TimerFormatter(context), accounts.accountManager, accounts.tournamentListRepository,
            TournamentStatusUseCase(accounts.tournamentListRepository, timelineStatusHelper), timelineStatusHelper,
        )
    }

    fun tournamentTimerPresenter(): TournamentTimerPresenter = TournamentTimerPresenter(screenScope, tournamentTimerViewModel)

    /** A new presenter for each binary options chart's overlay surface. */
    fun binMiriLioSurfacePresenter(): BinMiriLioSurfacePresenter =
        BinMiriLioSurfacePresenter(screenScope, tournamentTimerViewModel)

    /** The drawings placed on each asset's chart, stored on the device; one store for the process. */
    val drawingToolsRepository: AccountState by lazy {
        AccountState(appScope, DrawingSettingsMapper(), DrawingToolsPrefs.create(context))
    }

    /**
     * The assets of each trading tool for the user's status, from the start's asset repository
     * (loaded from the backend) and the status store; one for the process.
     */
    val tradingAssetsStore: TradingAssetsStore by lazy {
        val app = AppComponent.getInstance()
        val tools = TradingToolsAvailabilityMonitor(app.configLoader, app.startGraph.toolAvailabilityChecker)
        TradingAssetsStore(
            app.statusStore, app.startGraph.assetRepository, appScope, assetStatusLoader,
            AssetsNetworkMapper(
                app.apiEndpoints, tools, AvailableAssetIds(AssetIdentifier.idsOf(HardcodedAsset.entries.toTypedArray())),
                serverTimeProvider,
            ),
        )
    }

    /** Each asset's option of every status, as the assets store last mapped them; one for the process. */
    private val assetStatusLoader: AssetStatusLoader by lazy { AssetStatusLoader(serverTimeProvider, AppComponent.getInstance().apiEndpoints) }

    /** Whether an asset is open to trade now for the account; one for the process. */
    val assetAvailabilityChecker: AssetAvailabilityChecker by lazy {
        AssetAvailabilityChecker(
            expirationsManager, AccountGraph.get().accountManager, TradingSchedule(serverTimeProvider),
            AssetAvailabilityUseCase(AppComponent.getInstance().statusStore),
        )
    }

    /**
     * The asset that the trading screen trades, chosen from [tradingAssetsStore]; one for the
     * process. It starts observing the assets when first asked for (the trading screen does so).
     */
    val assetSelectionManager: AssetSelectionManager by lazy {
        val app = AppComponent.getInstance()
        val checker = app.startGraph.toolAvailabilityChecker
        val accountManager = AccountGraph.get().accountManager
        val availability = assetAvailabilityChecker
        val selectors = TradingTool.tradingToolValues.associateWith {
            if (it == TradingTool.CFD) TradableAssetFinder(tradingAssetsStore, availability, it, accountManager, checker)
            else TradingToolAssetSelector(tradingAssetsStore, availability, it, accountManager, checker)
        }
        AssetSelectionManager(
            appScope, AssetProvider(selectors, DefaultTradingToolProvider(app.remoteConfig)), tradingAssetsStore,
            assetsMetaGroupsRepository, accountManager,
        ).also {
            tradingAssetsStore.startCollecting()
            it.onStart()
        }
    }

    /**
     * The assets' payout rates kept up to date from the asset channel's pushes: an asset's new trading
     * settings and the user's personal rates, each dropped as its window ends; one for the process, in
     * scopes of its own, started when first asked for (the trading screen does so).
     */
    internal val paymentRatesSync: PaymentRatesSync by lazy {
        val app = AppComponent.getInstance()
        val assets = app.startGraph.assetRepository
        PaymentRatesSync(
            screenScope.createScope(), assets, app.webSockets,
            PaymentRateScheduler(screenScope.createScope(), serverTimeProvider, assets),
        ).also { it.onStart() }
    }

    /** The asset list's meta groups (options, CFD, blitz, DRT): the one chosen, kept in its preferences; one for the process. */
    val assetsMetaGroupsRepository: AssetsMetaGroupsRepository by lazy {
        val checker = AppComponent.getInstance().startGraph.toolAvailabilityChecker
        AssetsMetaGroupsRepository(checker, BlitzAvailability(AppComponent.getInstance().remoteConfig, checker), AssetsMetaGroupsPrefs())
    }

    /** Each account's favourite assets, in their preferences; one for the process. */
    val favoriteAssetsRepository: FavoriteAssetsRepository by lazy { FavoriteAssetsRepository(FavoriteAssetsPrefs(Gson())) }

    val assetMetaGroupsInteractor: AssetMetaGroupsInteractor by lazy {
        AssetMetaGroupsInteractor(assetSelectionManager, assetsMetaGroupsRepository, favoriteAssetsRepository)
    }

    /** Whether the loyalty statuses are offered to this user (not a reviewer, not organic free traffic). */
    private val statusesAvailabilityChecker: StatusAvailabilityUseCase by lazy {
        val reviewerMode = ContentGraph.get().reviewerMode
        StatusAvailabilityUseCase(
            assetSelectionManager, EventsGraph.get().conversionFilter,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode), reviewerMode,
            FeatureGate(DefaultFeatureToggle(), AppComponent.getInstance().remoteConfig),
        )
    }

    /**
     * The asset list's sources, by meta group (0 options, 1 CFD, 2 blitz, 3 DRT): each filters its
     * tool's assets for the account and the user's status, sorts them and maps them to rows.
     */
    private fun assetSources(): Map<Int, AssetRepository<*>> {
        val status = AccountGraph.get().userStatusUseCase
        val schedule = TradingSchedule(serverTimeProvider)
        val checker = statusesAvailabilityChecker
        val mapper = AssetItemFactory(context, assetSelectionManager, ImageLoader(context), assetAvailabilityChecker, StatusResourceResolver(context))
        val sortingItems = SortingItemBuilder(
            schedule, assetAvailabilityChecker, assetStatusLoader, AssetOpenHoursFormatter(context, schedule),
        )
        return mapOf(
            0 to AssetListInteractor(
                status, tradingAssetsStore, favoriteAssetsRepository, mapper, sortingItems,
                AssetAvailabilityFilter(checker, assetAvailabilityChecker, schedule), expirationsManager, checker,
            ),
            1 to CfdAssetsSource(status, tradingAssetsStore, mapper, sortingItems, AssetEnabledFilter(assetAvailabilityChecker)),
            2 to AssetPortfolioLoader(
                status, tradingAssetsStore, favoriteAssetsRepository, mapper, sortingItems,
                ScheduledAssetFilter(checker, assetAvailabilityChecker, schedule), expirationsManager, checker,
            ),
            3 to TradingFactoryModule.createAssetsInteractor(
                status, tradingAssetsStore, favoriteAssetsRepository, mapper, sortingItems,
                TradingFactoryModule.createDrtAssetFilter(checker, assetAvailabilityChecker, schedule), checker,
            ),
        )
    }

    /** The fake predictions' offers: the open, eligible options assets of the current account, an offer per trend and timeframe. */
    val dormeNoOffers: DormeNoAssetSource by lazy {
        DormeNoAssetSource(
            appScope, AccountGraph.get().accountManager,
            AssetScheduleObserver(assetSources().getValue(0) as AssetListInteractor, TradingSchedule(serverTimeProvider)),
            DormeNoAssetFilter(assetAvailabilityChecker),
        )
    }

    /** Places the fake predictions' deals: the offer's asset, the side chosen, the expiration nearest its timeframe. */
    val dormeNoDealer: DormeNoDealer by lazy {
        val accounts = AccountGraph.get().accountManager
        DormeNoDealer(
            BinaryDealCreator(serverTimeProvider, accounts, dealsSocketInteractor, riskFreeTradesUseCase, assetAvailabilityChecker),
            expirationsManager, serverTimeProvider,
        )
    }

    /** A deal's errors in the user's words, as the trading screen shows them. */
    internal val dealErrorLocalizer: ErrorLocalizer by lazy { ErrorLocalizer(errorTranslator) }

    /** Chooses the traded asset from the asset list, with the expiration mode and the deals' meta group that it takes. */
    val assetSelector: AssetSelector by lazy {
        val accounts = AccountGraph.get()
        AssetSelector(
            assetSelectionManager,
            AssetsInteractor(assetSelectionManager, assetsMetaGroupsRepository, assetSources()),
            accounts.accountManager, assetMetaGroupsInteractor,
            DealsMetaGroupViewModel(dealsMetaGroupRepository),
            TradeModeController(accounts.accountManager, expirationsManager, assetMetaGroupsInteractor, riskFreeTradesUseCase),
            AccountValidator(accounts.accountManager), expirationsManager, tradeModeHolder,
        )
    }

    /** How the asset sheet's last asset was chosen (to add a tab, to replace the selected one); [assetSelector] sets it, [assetTabManager] takes it. */
    private val tradeModeHolder = TradeModeHolder()

    /** The deals' groups (options, DRT, CFD) offered to the account and the one selected; one for the process. */
    val dealsMetaGroupRepository: DealsMetaGroupViewModel2 by lazy {
        val app = AppComponent.getInstance()
        val reviewerMode = ContentGraph.get().reviewerMode
        DealsMetaGroupViewModel2(
            assetSelectionManager, app.startGraph.toolAvailabilityChecker, AccountGraph.get().accountManager,
            RealCfdAvailabilityUseCase(app.remoteConfig, reviewerMode), reviewerMode,
        )
    }

    /**
     * The deals list's rows of the selected group: its open deals and its history from the backend,
     * kept up to date while the list syncs; one for the process.
     */
    val dealsSyncManager: DealsSyncManager by lazy {
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get().accountManager
        val history = DealsHistoryManager(
            screenScope.createScope(),
            HistoryDealsRepository(
                mapOf(
                    TradingType.BIN to BoDealsRemoteSource(accounts, app.tradingApiServices),
                    TradingType.TOURNAMENT to BoDealsBatchFetcher(accounts, app.tradingApiServices),
                    TradingType.CFD to CfdHistoryDealsLoader(accounts, app.tradingApiServices),
                    TradingType.DRT to RoHistoryDealsLoader(accounts, app.tradingApiServices),
                ),
            ),
            DealMapper(), dealsManager, pelsaTiaLoader,
        )
        val dates = DateFormatterImpl(context)
        DealsSyncManager(
            dealsMetaGroupRepository, history,
            ActiveDealItemMapper(context, assetSelectionManager, serverTimeProvider, dates, moneyFormatter, ImageLoader(context)),
            DealItemMapper(context, assetSelectionManager, dates, moneyFormatter, ImageLoader(context)),
            accounts, DealsSumsCalculator(dealsManager),
        ).also { sync ->
            history.changeListener = {
                sync.scheduleDealsListUpdate()
                sync.emitDealsListFlow()
            }
        }
    }

    /** A new presenter for each deals list. */
    fun tradesPresenter(): TradesPresenter {
        val help = ContentGraph.get().helpCenterLauncher
        return TradesPresenter(
            screenScope, dealsSyncManager, CfdDealCloser(dealsManager, dealsSocketInteractor), IxneFenTracker(dealsManager, dealsIncomeRepository),
            ScreenTraces(CompositeStopwatchFactory(PreferencesProfiler(), setOf(StopwatchProvider { key -> LoggingStopwatch(key, System.nanoTime()) }))),
            AccountGraph.get().accountManager, DealsAnalytics(eventSender()), DealsMetaGroupViewModel(dealsMetaGroupRepository),
            TradesHelpCenterUseCase(help), EmptyTradesViewUseCase(help),
        )
    }

    /** A new presenter for each asset list sheet. */
    internal fun assetsPresenter(): AssetsPresenter {
        val app = AppComponent.getInstance()
        val reviewerMode = ContentGraph.get().reviewerMode
        val statusChecker = statusesAvailabilityChecker
        val payments = PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode)
        return AssetsPresenter(
            screenScope, AssetAnalytics(eventSender()), assetMetaGroupsInteractor, ContentGraph.get().tabNavigationController,
            sheetController, AssetsBannerController(app.statusStore, AssetsBannerPrefs(), statusChecker, SystemClock2()), assetSelector,
            CyraZoManager(
                AccountGraph.get().statusUseCase, serverTimeProvider, app.statusStore, reviewerMode, payments,
                app.installConversionStore, TrafficTypeConfig(app.featureFlags), CyraZoAvailabilityConfig(app.remoteConfig),
            ),
        )
    }

    /**
     * The user's open deals of each trading type: loaded from the backend and kept up to date by
     * the user channel's pushes (a deal opened, deals closed with their result); one for the
     * process, started when first asked for.
     */
    val dealsManager: DealsManager by lazy {
        val accounts = AccountGraph.get().accountManager
        DealsManager(
            appScope, DealsAnalytics(eventSender()), accounts, dealsIncomeRepository,
            dealInitManager, dealTools, dealLoaders,
        ).also { it.onStart() }
    }

    /** The deal requests sent and not yet opened; one for the process. */
    private val dealInitManager: DealInitManager by lazy {
        DealInitManager(assetSelectionManager, AccountGraph.get().accountManager)
    }

    /** The backend's error codes in the user's words. */
    private val errorTranslator: ErrorTranslator by lazy {
        ErrorTranslators.create(
            context, PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            ErrorTranslators.errorCodeResources(),
        )
    }

    /** Sends the user's deal requests over the user socket. */
    val dealsSocketInteractor: DealsSocketInteractor by lazy {
        DealsSocketInteractor(
            ClientFactory.createErrorHandler(errorTranslator, AppComponent.getInstance().webSockets), dealInitManager, Gson(), DealMapper(),
            dealLoaders,
        )
    }

    /** The user's risk-free trades, kept up to date by the user channel; one for the process. */
    val riskFreeTradesUseCase: RiskFreeTradesUseCase by lazy {
        val app = AppComponent.getInstance()
        RiskFreeTradesUseCase(ActiveRiskFreeTradesRepository(app.webSockets, app.tradingApiServices), expirationsManager)
    }

    /** The CFD multiplier chosen; one for the process. */
    val multiplierController: MultiplierController by lazy { MultiplierController() }

    /** A new presenter for each multiplier sheet. */
    fun multiplierPresenter(): MultiplierPresenter = MultiplierPresenter(sheetController, multiplierController)

    /** Opens the trade panel's deals: option deals of the real, demo and tournament accounts, CFD and DRT deals. */
    val tradeCreationUseCase: TradeCreationUseCase by lazy {
        val accounts = AccountGraph.get().accountManager
        TradeCreationUseCase(
            BinaryDealCreator(serverTimeProvider, accounts, dealsSocketInteractor, riskFreeTradesUseCase, assetAvailabilityChecker),
            TournamentDealCreator(serverTimeProvider, expirationsManager, accounts, dealsSocketInteractor, assetAvailabilityChecker),
            CreateCfdDealUseCase(accounts, multiplierController, dealsSocketInteractor, assetAvailabilityChecker),
            CreateDrtDealUseCase(serverTimeProvider, expirationsManager, accounts, dealsSocketInteractor, assetAvailabilityChecker),
            expirationsManager,
        )
    }

    /** The asset, account and option type that the trade panel trades. */
    val tradingStateProvider: TradingStateProvider by lazy {
        TradingStateProvider(assetSelectionManager, AccountGraph.get().accountManager, expirationsManager)
    }

    /** The trading tools open to the user, as the deals manager and its loaders see them. */
    private val dealTools: TradingToolsAvailabilityMonitor by lazy {
        val app = AppComponent.getInstance()
        TradingToolsAvailabilityMonitor(app.configLoader, app.startGraph.toolAvailabilityChecker)
    }

    /** Each trading type's cache of the user's open deals, which [dealsManager] keeps up to date. */
    private val dealLoaders: Map<TradingType, DealCache<out Deal>> by lazy {
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get().accountManager
        val checker = app.startGraph.toolAvailabilityChecker
        val tools = dealTools
        val optionDealsFilter = OptionDealsFilter(BlitzAvailability(app.remoteConfig, checker))
        val dealMapper = DealMapper()
        mapOf(
            TradingType.BIN to BoDealSubscriptionManager(
                screenScope.createScope(), optionDealsFilter, accounts, app.webSockets, tools, app.tradingApiServices, dealMapper,
            ),
            TradingType.TOURNAMENT to TournamentDealsFeed(
                screenScope.createScope(), optionDealsFilter, tools, accounts, app.webSockets, dealMapper, app.tradingApiServices,
                TournamentsAvailabilityConfig(app.remoteConfig),
            ),
            TradingType.CFD to CfdDealsSubscriber(
                screenScope.createScope(), tools, app.webSockets, app.tradingApiServices, accounts, dealMapper,
                errorTranslator,
                RealCfdAvailabilityUseCase(app.remoteConfig, ContentGraph.get().reviewerMode),
            ),
            TradingType.DRT to RealTimeDealsManager(
                screenScope.createScope(), accounts, app.tradingApiServices, tools, dealMapper, app.webSockets, Gson(),
            ),
        )
    }

    private val dealsIncomeRepository: DealsIncomeRepository by lazy {
        DealsIncomeRepository(AppComponent.getInstance().realtimeCandleCache, dealLoaders)
    }

    /** A binary deal's forecast marks on a chart, kept by the expected income (DealProviders.createDealsIncomeController). */
    val dealForecastManager: DealForecastManager by lazy {
        DealForecastManager(AppComponent.getInstance().realtimeCandleCache, assetSelectionManager, dealsIncomeRepository, moneyFormatter)
    }

    /** Loads the user's open deals of every type into the deals manager's caches; one for the process. */
    val pelsaTiaLoader: DealsLoaders by lazy { DealsLoaders(dealLoaders, dealsIncomeRepository) }

    /** The user's open deals, loaded from the backend when first asked for; one for the process. */
    val pelsaTiaRepository: PelsaTiaViewModel by lazy {
        PelsaTiaViewModel(screenScope.createScope(), pelsaTiaLoader, dealsManager).also { it.load() }
    }

    /** Amounts in the account's currency, with its symbol. */
    val moneyFormatter: MoneyFormatter by lazy {
        MoneyFormatter(appScope, AppComponent.getInstance().currencyManager, AccountGraph.get().accountManager)
    }

    /** The investment amounts offered for the current asset and the one chosen per account type; one for the process. */
    val investmentManager: InvestmentManager by lazy {
        InvestmentManager(
            context, assetSelectionManager, AppComponent.getInstance().currencyManager, AccountGraph.get().accountManager,
            InvestmentItemMapper(moneyFormatter), InvestmentSelectionStore(InvestmentsPrefs(Gson())),
        )
    }

    fun investmentPresenter(): InvestmentPresenter = InvestmentPresenter(investmentManager, sheetController, moneyFormatter)

    /** The deposit proposal sheet: to the cashier, or on with the demo account. */
    fun depositProposalPresenter(): DepositProposalPresenter = DepositProposalPresenter(
        screenScope, DepositProposalAnalyticsImpl(eventSender()), sheetController, MoneyGraph.get().cashierLauncher,
    )

    /**
     * Offers a deposit once per process, when the trading screen resumes with payments open: the
     * welcome offer during the session that a sign-in began, else the low-balance offer to a real
     * account below the smallest trade. One for the app's observers.
     */
    val depositProposalObserver: DepositProposalPresenter2 by lazy {
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get()
        val payments = ContentGraph.get().notificationSettingsAvailability
        val mapper = DepositProposalMapper(context)
        DepositProposalPresenter2(
            screenScope.createScope(),
            WelcomeDepositProposalPresenter(
                sheetController, payments, mapper, accounts.userSessionUseCase,
                WelcomeDepositProposalAvailabilityConfig(app.remoteConfig, ContentGraph.get().reviewerMode),
            ),
            WelcomeDepositProposalPolicy(
                app.remoteConfig, sheetController, payments, mapper, accounts.userSessionUseCase, accounts.accountManager,
                // Reads the open deals that the deals manager holds; it loads nothing itself.
                PelsaTiaViewModel(screenScope.createScope(), pelsaTiaLoader, dealsManager),
                app.currencyManager, ProfilePreferences(), accounts.userStatusUseCase, SystemClock2(),
            ),
            payments,
        )
    }

    /** The user's deposits as the user channel reports them; one for the process. */
    val paymentEventHub: PaymentEventHub by lazy { PaymentEventHub(AppComponent.getInstance().webSockets) }

    /** The finished deals of the traded asset's tool and the account, handed on in batches; one for the process. */
    val pelsaTiaFilter: PelsaTiaFilter by lazy {
        val app = AppComponent.getInstance()
        PelsaTiaFilter(
            assetSelectionManager, dealsManager, app.startGraph.toolAvailabilityChecker, AccountGraph.get().accountManager,
            TournamentsAvailabilityConfig(app.remoteConfig),
        )
    }

    /** Follows the finished deals while the app's screens are started. One for the app's observers. */
    val dealsGroupFinishedObserver: DealsGroupFinishedObserver by lazy { DealsGroupFinishedObserver(pelsaTiaFilter) }

    /**
     * The trading screen's popups of coupons, the increased profit, finished deals and payments, on the
     * screen's popup stack; one for the process, shown while a popups container is.
     */
    val couponPopup: CouponPopup by lazy {
        val app = AppComponent.getInstance()
        val events = EventsGraph.get()
        val popups = UiGraph.get(context).popupManager
        val payments = PaymentsAvailabilityUseCaseImpl()
        CouponPopup(
            CouponCollector(
                screenScope.createScope(), CouponSubscriptions(app.webSockets),
                CouponCounter(
                    screenScope.createScope(), events.tradingCouponsRepository, events.welmeRixCoupons,
                    ExploredCouponsRepository(ExploredCouponsPrefs()),
                ),
                app.startGraph.toolAvailabilityChecker, payments,
            ),
            events.fenbeRioUseCase, pelsaTiaFilter, paymentEventHub, moneyFormatter, payments, serverTimeProvider,
            DealPopupFactory(popups, DealPopupMapper(context, moneyFormatter)), popups,
        )
    }

    /** The real account's "not enough money" screen: to the cashier, closed once the money is there. */
    fun notEnoughMoneyPresenter(): NotEnoughMoneyPresenter = NotEnoughMoneyPresenter(
        screenScope, AccountGraph.get().accountManager, paymentEventHub, MoneyGraph.get().cashierLauncher,
    )

    /** The trading toolbar's deposit button: the web cashier, or the rebuy of a tournament account. */
    /** A new presenter for each toolbar account: the current account's balance and its tournament place. */
    fun currentAccountPresenter(): CurrentAccountPresenter {
        val accounts = AccountGraph.get()
        return CurrentAccountPresenter(
            screenScope, AccountsMapper(context, accounts.accountManager, moneyFormatter),
            AccountToolbarInteractor(context, accounts.accountManager),
            TournamentUserPositionUseCase(accounts.accountManager, accounts.tournamentListRepository),
            AppComponent.getInstance().navigationRouter, accounts.accountManager,
        )
    }

    fun depositToolbarPresenter(): DepositToolbarPresenter {
        val accounts = AccountGraph.get()
        return DepositToolbarPresenter(
            screenScope, MoneyGraph.get().cashierLauncher, accounts.accountManager, accounts.tournamentLeaderboardTracker(),
            AppComponent.getInstance().navigationRouter,
        )
    }

    val drawingToolAnalytics: DrawingToolAnalytics by lazy { DrawingToolAnalytics(eventSender()) }

    /** The drawing tool being edited on the chart, if any; one for the process. */
    val drawingToolEditorStore: DrawingToolEditorStore by lazy { DrawingToolEditorStore() }

    /**
     * Whether the trade panel's buttons work: the asset open to the user's status and the account,
     * deals possible (assets loaded, user socket connected), a tournament account above its minimum,
     * no drawing being edited, and the asset's tab open to the account.
     */
    val panelVisibility: PanelVisibility by lazy {
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get()
        PanelVisibility(
            TournamentPanelEnabled(
                AssetAvailability(assetSelectionManager, accounts.userStatusUseCase),
                TournamentBalanceController(
                    screenScope.createScope(), dealsManager, accounts.accountManager,
                    TournamentSelection(accounts.tournamentListRepository), dealInitManager,
                ),
                CurrentAssetAvailabilityUseCase(assetSelectionManager, accounts.accountManager, expirationsManager, assetAvailabilityChecker),
                DrawingToolEditorEnabledUseCase(drawingToolEditorStore),
                DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder),
            ),
            AssetTabVisibilityChecker(
                assetSelectionManager, accounts.accountManager, CurrentAssetTabUseCase(assetSelectionManager, expirationsManager),
                assetAvailabilityChecker, RealCfdAvailabilityUseCase(app.remoteConfig, ContentGraph.get().reviewerMode),
            ),
        )
    }

    /** The demo account's deals limit, its count of completed demo deals loaded when first asked for. */
    val demoAlriLixUseCase: DemoAlriLixUseCase by lazy {
        val accounts = AccountGraph.get().accountManager
        val historyDeals = HistoryDealsRepository(
            mapOf(TradingType.BIN to BoDealsRemoteSource(accounts, AppComponent.getInstance().tradingApiServices)),
        )
        DemoAlriLixUseCase(HistoryDealsCounter(historyDeals), accounts).also { appScope.launch { it.loadDealsCount() } }
    }

    /** The asset tabs the trader keeps open, stored in their preferences; one for the process. */
    val elleLorStore: ElleLorStore by lazy { ElleLorStore(ElleLorPrefs(Gson())) }

    /**
     * The asset tabs, following the traded asset: on each trading state its tab is appended (at the tab limit in place
     * of the previous one), or takes the previous one's place where the asset sheet was opened to replace it.
     */
    val assetTabManager: AssetTabManager by lazy {
        AssetTabManager(elleLorStore).also { tabs ->
            var previous: AssetTab? = null
            appScope.launch {
                tradingStateProvider.observeTradingState().collect { state ->
                    val tab = tabs.tabForTradingState(state) ?: return@collect
                    if (tradeModeHolder.mode == UpdateMode.Replace) tabs.replaceTab(previous, tab) else tabs.appendTab(previous, tab)
                    tradeModeHolder.reset()
                    previous = tab
                }
            }
        }
    }

    /** The trading signal that the trader follows, chosen on the trade panel; the toolbar reads it too. */
    val ralmeVoUsageController: RalmeVoUsageController by lazy { RalmeVoUsageController() }

    /** The view models of the trading part's Compose screens: the trade panel and its input, the toolbar (money's) and the demo deals limit sheet. */
    val viewModelConfig: ViewModelConfig by lazy {
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    PrinoRaViewModel::class to {
                        PrinoRaViewModel(
                            PrinoRaMapper(moneyFormatter), tradingStateProvider, panelVisibility, investmentManager,
                            ralmeVoUsageController, DrtDealUseCase(dealsManager),
                            TradeTimerUseCase(dealsManager, assetSelectionManager, serverTimeProvider), tradeCreationUseCase,
                            AccountGraph.get().accountManager, demoAlriLixUseCase, riskFreeTradesUseCase, sheetController,
                            AppComponent.getInstance().navigationRouter,
                        )
                    },
                    brivitec.TradingViewModel::class to {
                        brivitec.TradingViewModel(
                            brivitec.BriviTecMapper(moneyFormatter), tradingStateProvider, panelVisibility, investmentManager,
                            riskFreeTradesUseCase, expirationsManager, ralmevo.SelectedRalmeVoUseCase(ralmeVoUsageController), sheetController,
                            app.verification.UserVerificationController(
                                appScope, AccountGraph.get().verificationDocuments, AccountGraph.get().userVerificationStatusManager,
                            ),
                            EventsGraph.get().lotteryUseCase, EventsGraph.get().marathonUseCase, EventsGraph.get().zenviLiaUseCase,
                            AppComponent.getInstance().navigationRouter, TradingAnalytics(eventSender()),
                        )
                    },
                    AssetsViewModel::class to {
                        val app = AppComponent.getInstance()
                        val accounts = AccountGraph.get().accountManager
                        val currentAssetTab = CurrentAssetTabUseCase(assetSelectionManager, expirationsManager)
                        AssetsViewModel(
                            ElleLorMapper(
                                AssetItemFactory(context, assetSelectionManager, ImageLoader(context), assetAvailabilityChecker, StatusResourceResolver(context)),
                                TimerFormatter(context),
                            ),
                            serverTimeProvider, sheetController, AssetAnalytics(eventSender()), tradingAssetsStore,
                            assetTabManager, currentAssetTab, expirationsManager, accounts,
                            AssetTabVisibilityChecker(
                                assetSelectionManager, accounts, currentAssetTab,
                                assetAvailabilityChecker, RealCfdAvailabilityUseCase(app.remoteConfig, ContentGraph.get().reviewerMode),
                            ),
                            AssetSelectionHandler(
                                assetSelectionManager,
                                TradeModeController(accounts, expirationsManager, assetMetaGroupsInteractor, riskFreeTradesUseCase),
                                expirationsManager, assetSelector, riskFreeTradesUseCase, DealsMetaGroupViewModel(dealsMetaGroupRepository),
                            ),
                            TradingToolsAvailabilityMonitor(app.configLoader, app.startGraph.toolAvailabilityChecker),
                            ralmevo.SelectedRalmeVoUseCase(ralmeVoUsageController),
                        )
                    },
                    DepositViewModel::class to { MoneyGraph.get().toolbarDepositViewModel() },
                    // The trade room's tools row is the chart settings panel, on the trading screen's view model of it.
                    ChartSettingsViewModel::class to { chartSettingsViewModelConfig.viewModelFactory.create(ChartSettingsViewModel::class.java) },
                    LanterelViewModel::class to {
                        val app = AppComponent.getInstance()
                        val events = EventsGraph.get()
                        LanterelViewModel(
                            LanterelUiMapper(), tradingStateProvider, app.statusStore, app.startGraph.assetRepository,
                            DrawingToolEditorEnabledUseCase(drawingToolEditorStore), ralmevo.SelectedRalmeVoUseCase(ralmeVoUsageController),
                            events.tournamentStatusController(), events.hallOfFameModalController(), events.cyraZoScreen, ListenerRegistry(),
                            StatusCalculator(AccountGraph.get().userStatusUseCase), MoneyGraph.get().cashierLauncher, lanterelForegroundState,
                            TradingEnabledFlow(PlatformGraph.get().boConfigSync),
                            ZenviLiaProgressBarAvailability(events.zenviLiaAvailability, events.zenviLiaUseCase),
                        )
                    },
                    DemoAlriLixViewModel::class to {
                        DemoAlriLixViewModel(
                            DemoDealsAnalytics(context.brandName, eventSender()), sheetController, MoneyGraph.get().cashierLauncher,
                        )
                    },
                ),
            ),
            emptyMap(),
        )
    }

    fun inject(fragment: DemoAlriLixInfoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** The trade room's tab page (the first commit's Compose trade room) on this graph's view models. */
    fun inject(fragment: LanterelFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** Whether the Compose trade room is in front: its view model sets it as the room resumes and leaves. */
    val lanterelForegroundState: ForegroundState by lazy { ForegroundState() }

    /** Gives the "delete all drawings" sheet its presenter, as the first commit's inject call did. */
    fun inject(fragment: DrawingToolsDeletionFragment) {
        fragment.presenter = DrawingToolsDeletionPresenter(
            screenScope, sheetController, DrawingToolsSelector(drawingToolsRepository), drawingToolAnalytics,
        )
    }

    /** Places a drawing tool chosen in the sheet on the asset's chart, through the editor; one for the process. */
    val creationDrawingToolUseCase: CreationDrawingToolUseCase by lazy {
        CreationDrawingToolUseCase(
            drawingToolEditorStore, DefaultDrawingToolFactory(DrawingStyleCycler(context)), drawingToolsRepository, drawingToolAnalytics, appScope,
        )
    }

    /** The chart's crosshair while a drawing tool is placed: its style, and the taps that set the tool's points. */
    val crosshairViewModel: CrosshairViewModel by lazy {
        CrosshairViewModel(drawingToolEditorStore, AnnotationStyleFactory(context), creationDrawingToolUseCase)
    }

    /** The drawing tools sheet's tools, their creation within the asset's limit, and the "delete all" sheet. */
    val drawingToolsController: DrawingToolsController by lazy {
        DrawingToolsController(
            sheetController, DrawingToolsMapper(context), LineTypeCatalog(), creationDrawingToolUseCase,
            DrawingToolsLimitUseCase(drawingToolsRepository), DrawingToolsSelector(drawingToolsRepository),
        )
    }

    /** A new presenter for each drawing tools sheet. */
    fun drawingToolsPresenter(): DrawingToolsPresenter = DrawingToolsPresenter(
        screenScope, sheetController, drawingToolsController, TradingAnalytics(eventSender()), drawingToolAnalytics,
    )

    /** The chart's time frame, kept in the chart preferences; one for the process. */
    val timeFrameController: TimeFrameController by lazy { TimeFrameController(ChartPreferences()) }

    fun timeFramePresenter(): TimeFramePresenter = TimeFramePresenter(
        TimeFrameBadgesViewModel(
            timeFrameController, TimeFrameFormatter(context), expirationsManager,
            TimeFrameBadgesRepository(CommonPreferences()),
        ),
        sheetController,
    )

    /** The trading tool of the chart's asset. */
    val tradingToolObserver: TradingToolObserver by lazy {
        TradingToolObserver(assetSelectionManager, DefaultTradingToolProvider(AppComponent.getInstance().remoteConfig))
    }

    /** The indicators the chart offers: all but social trading, which the remote config may switch on. */
    val availableIndicators: AvailableIndicatorsInteractor by lazy {
        IndicatorsModule.provideAvailableIndicatorsProvider(
            tradingToolObserver, PrivoDorAvailabilityConfig(AppComponent.getInstance().remoteConfig), DefaultIndicatorsProvider(),
        )
    }

    /** The chart's indicators and their settings, stored in the indicator preferences. */
    val indicatorConfigController: IndicatorConfigController by lazy {
        IndicatorsModule.provideIndicatorConfigsUseCase(
            IndicatorsModule.provideIndicatorConfigsRepository(Gson(), IndicatorConfigsPrefs(Gson())), availableIndicators,
        )
    }

    /**
     * Tells the chart of the indicators added, changed and removed: the user's, and the system's
     * (Heikin Ashi); one router serves both, as the indicators manager's factory hands it.
     */
    val indicatorChartRouter: IndicatorManipulatorRegistry by lazy { IndicatorsModule.provideChartRouter() }

    /** The chart's live indicators over the candles of the asset and time frame; one for the process. */
    val indicatorsManager: FendaLixController by lazy {
        IndicatorsModule.provideFendaLixManager(
            IndicatorsModule.provideIndicatorFactory(context, PrivoDorDealsUseCase(), tradingToolObserver),
            IndicatorsModule.provideSystemIndicatorFactory(context),
            TradingAnalytics(eventSender()), UserPropertiesAnalytics(eventSender()), AppComponent.getInstance().realtimeCandleCache,
            indicatorChartRouter, indicatorChartRouter, indicatorConfigController, availableIndicators, timeFrameController,
        )
    }

    /** Which indicators still show their "new" badge, in the indicator badge preferences. */
    val indicatorBadges: IndicatorBadgesVisibility by lazy {
        IndicatorsModule.provideIndicatorBadgesRepository(IndicatorBadgesPrefs(Gson()))
    }

    /** Opens the settings sheet of an indicator on the chart, or removes it. */
    val indicatorSettingsController: IndicatorSettingsController by lazy {
        IndicatorsModule.provideIndicatorSheetPresenter(sheetController, indicatorsManager, indicatorConfigController)
    }

    /** The indicators sheet's two lists: the indicators offered and those on the chart. */
    val indicatorGroups: IndicatorGroups by lazy {
        IndicatorsModule.provideIndicatorSelectionUseCase(
            IndicatorsModule.provideIndicatorsInteractor(
                context, indicatorConfigController, availableIndicators,
                IndicatorsModule.provideIndicatorBadgesInteractor(availableIndicators, indicatorBadges),
            ),
            IndicatorsModule.provideActiveIndicatorsUseCase(
                indicatorsManager, IndicatorsModule.provideIndicatorFormatter(context, indicatorConfigController, availableIndicators),
                indicatorConfigController, availableIndicators,
            ),
        )
    }

    /** A new presenter for each indicator settings sheet. */
    internal fun indicatorSettingsPresenter(): IndicatorSettingsPresenter = IndicatorSettingsPresenter(
        indicatorsManager, IndicatorsModule.provideIndicatorSettings(context), sheetController,
        IndicatorsModule.provideIndicatorBadgesInteractor(availableIndicators, indicatorBadges),
    )

    /**
     * The paywall gates of the trading screen's features, from the paywall module (PaywallRestrictions):
     * Scalp Pro and the VIP restrictions (such as account switching) are kept for VIP users (the VIP
     * paywall in the sheet), the standard restrictions (the toolbar's personal callback) from free
     * users.
     */
    val restrictionExecutor: RestrictionExecutor by lazy {
        val vipPaywallUseCase = VipPaywallUseCase(AccountGraph.get().userStatusUseCase, sheetController)
        PaywallRestrictions.createRestrictionExecutor(
            setOf(
                PaywallRestrictions.createPrimaryPaywallProvider(vipPaywallUseCase),
                PaywallRestrictions.createSecondaryPaywallProvider(vipPaywallUseCase),
                PaywallRestrictions.createTertiaryPaywallProvider(vipPaywallUseCase),
            ),
            PaywallRestrictions.createRestrictionSorter(),
        )
    }

    /** A new presenter for each indicators sheet. */
    fun indicatorsPresenter(): IndicatorsPresenter =
        IndicatorsPresenter(context, sheetController, restrictionExecutor, indicatorGroups, SystemClock2())

    /** The trading chart's type, kept in the chart preferences; one for the process. */
    val chartTypeController: ChartTypeController by lazy { ChartTypeController(ChartPreferences(), UserPropertiesAnalytics(eventSender())) }

    /** Logs out as the trading screen starts without a stored session token. */
    val sessionExpiryChecker: SessionExpiryChecker by lazy {
        SessionExpiryChecker(AppComponent.getInstance().authTokenStore, AccountGraph.get().sessionCloser)
    }

    /** Puts the chart back to the default settings as the trading screen starts in a session that a sign-up or sign-in began. */
    val tradingScreenController: TradingScreenController by lazy {
        TradingScreenController(AccountGraph.get().userSessionUseCase, chartTypeController, timeFrameController, DefaultTradingSettings())
    }

    /** The trading screen's own lifecycle observers: the session token's check, then the chart's defaults. */
    val tradingScreenObservers: LifecycleObserverGroup by lazy {
        LifecycleObserverGroup(setOf(sessionExpiryChecker, tradingScreenController))
    }

    /** Gives the chart type sheet its view models: the chart types open to the option type, with their badges. */
    fun inject(fragment: ChartTypeFragment) {
        val chartTypes = ChartTypeFilter(expirationsManager)
        fragment.viewModelFactoryProvider = ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    ChartTypeViewModel::class to {
                        ChartTypeViewModel(
                            ChartTypeStateMapper(context, ChartTypeMapper()), sheetController, chartTypeController, chartTypes,
                            ChartTypeBadgesController(chartTypes, chartTypeBadgesRepository), expirationsManager,
                        )
                    },
                ),
            ),
            emptyMap(),
        )
    }

    /** The chart types' new badges, shared by the chart type sheet and the chart settings panel. */
    private val chartTypeBadgesRepository: ChartTypeBadgesRepository by lazy { ChartTypeBadgesRepository(ChartTypeBadgesPrefs(Gson())) }

    /** Whether the chart toolbar's education badge is due. */
    val chartToolbarBadgesRepository: ChartToolbarBadgesRepository by lazy { ChartToolbarBadgesRepository(ChartBadgesPrefs()) }

    /** The chart settings panel (the chart's toolbar) gets its view model here, with its badges and the education badge's rule. */
    val chartSettingsViewModelConfig: ViewModelConfig by lazy {
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    ChartSettingsViewModel::class to {
                        val badges = mapOf(
                            BadgeType.CHART_TYPE to ChartTypeBadgeCounter(ChartTypeFilter(expirationsManager), chartTypeBadgesRepository),
                            BadgeType.INDICATOR to IndicatorsModule.provideIndicatorBadgesUseCase(availableIndicators, indicatorBadges),
                        )
                        ChartSettingsViewModel(
                            ChartSettingsUiMapper(ChartTypeMapper(), TimeFrameFormatter(context)), sheetController, chartTypeController,
                            timeFrameController, assetSelectionManager, ProfileStatusBadgeCounter(badges),
                            ChartToolbarBadgesPresenter(
                                screenScope.createScope(), AccountGraph.get().userStatusUseCase, chartToolbarBadgesRepository,
                                EducationPrefs(), DefaultFeatureToggle(),
                            ),
                            ContentGraph.get().calendarButtonVisibility, ContentGraph.get().calendarSheetOpener,
                            dorveMexAvailability, dorveMexScreenRouter, DorveMexAnalytics(eventSender(), AccountGraph.get().accountManager),
                        )
                    },
                ),
            ),
            emptyMap(),
        )
    }

    /** The selected asset's candle series for each time frame, built off the main thread; one for the process. */
    val ohlcSeriesCache: OhlcSeriesCache by lazy {
        OhlcSeriesCache(AppComponent.getInstance().realtimeCandleCache, Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } })
    }

    /** A new presenter for each DRT chart, built by its own factory from this graph's parts. */
    internal fun drtChartPresenter(): DrtChartPresenter {
        val app = AppComponent.getInstance()
        val accountManager = AccountGraph.get().accountManager
        val chartState = ChartStateViewModel(
            ScreenScope(DispatchersProvider(Dispatchers.Main.immediate)).createScope(), assetSelectionManager, assetAvailabilityChecker, dealTools, app.realtimeCandleCache,
            AssetRefreshScheduler(appScope, TradingSchedule(serverTimeProvider)), ohlcSeriesCache, timeFrameController,
        )
        val badges = ChartToolbarBadgesPresenter(
            screenScope.createScope(), AccountGraph.get().userStatusUseCase, chartToolbarBadgesRepository, EducationPrefs(), DefaultFeatureToggle(),
        )
        return DrtChartPresenter.Factory.createFactory(
            { screenScope }, { dealsManager },
            { TradingFactoryModule.createErrorLimitsUseCase(errorTranslator, TradeLimitsFormatter(moneyFormatter, app.currencyManager)) },
            { expirationsManager }, { TradingFactoryModule.createDealTimeUseCase(serverTimeProvider, DrtDealUseCase(dealsManager)) },
            { drtAnnotationsRepository }, { pelsaTiaLoader }, { dealInitManager }, { assetSelectionManager }, { accountManager },
            { serverTimeProvider }, { chartTypeController }, { timeFrameController }, { indicatorChartRouter }, { indicatorsManager },
            { indicatorSettingsController }, { assetAvailabilityChecker }, { chartState }, { badges }, { sheetController },
            { DealsRangeCalculator(dealsManager, accountManager, TradingDealsFilter(assetSelectionManager, accountManager)) },
            { ohlcSeriesCache }, { ohlcSeriesCache }, { DrawingToolAnnotationsController(context, drawingToolsRepository, assetSelectionManager) },
            { crosshairViewModel }, { app.realtimeCandleCache },
            { DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder) },
        ).invoke()
    }

    /**
     * A new presenter for each CFD chart: the open CFD deals' income labels on the chart, with the
     * chart parts that the DRT chart's factory injects.
     */
    internal fun cfdChartPresenter(): CfdChartPresenter {
        val app = AppComponent.getInstance()
        val presenter = CfdChartPresenter(
            screenScope, dealsManager, IncomeSeriesManager(moneyFormatter, dealsIncomeRepository),
            DealAmountErrorFormatter(errorTranslator, TradeLimitsFormatter(moneyFormatter, app.currencyManager)),
        )
        return withChartParts(presenter)
    }

    /** The option chart's presenter: the open option deals' forecast marks and the expiration line on the chart. */
    fun binChartPresenter(): BinChartPresenter {
        val app = AppComponent.getInstance()
        return withChartParts(BinChartPresenter(
            screenScope, binDealsViewModel, dealForecastManager, expirationsManager,
            DefaultExpirationAnnotation(serverTimeProvider, assetSelectionManager, dealsManager),
            DealAmountErrorFormatter(errorTranslator, TradeLimitsFormatter(moneyFormatter, app.currencyManager)),
        ))
    }

    /** The option chart's deals: the selected option's deals on the current account, as they open and close. */
    val binDealsViewModel: BinDealsViewModel by lazy {
        val accountManager = AccountGraph.get().accountManager
        BinDealsViewModel(assetSelectionManager, dealsManager, accountManager, TradingDealsFilter(assetSelectionManager, accountManager))
    }

    /** Hands [presenter] the chart parts that the DRT chart's factory injects. */
    private fun <P : ChartPresenter<*>> withChartParts(presenter: P): P {
        val app = AppComponent.getInstance()
        val accountManager = AccountGraph.get().accountManager
        with(ChartPresenterFactory) {
            presenter.injectDealsLoader(pelsaTiaLoader)
            presenter.injectDealsInitializeController(dealInitManager)
            presenter.injectAssetSelectionManager(assetSelectionManager)
            presenter.injectAccountManager(accountManager)
            presenter.injectServerTimeProvider(serverTimeProvider)
            presenter.injectChartTypeController(chartTypeController)
            presenter.injectTimeFrameController(timeFrameController)
            presenter.injectIndicatorChartRouter(indicatorChartRouter)
            presenter.injectIndicatorsManager(indicatorsManager)
            presenter.injectIndicatorChartController(indicatorSettingsController)
            presenter.injectAssetsEnabledUseCase(assetAvailabilityChecker)
            presenter.injectChartStateObserver(ChartStateViewModel(
                ScreenScope(DispatchersProvider(Dispatchers.Main.immediate)).createScope(), assetSelectionManager, assetAvailabilityChecker, dealTools, app.realtimeCandleCache,
                AssetRefreshScheduler(appScope, TradingSchedule(serverTimeProvider)), ohlcSeriesCache, timeFrameController,
            ))
            presenter.injectChartToolbarBadgesObserver(ChartToolbarBadgesPresenter(
                screenScope.createScope(), AccountGraph.get().userStatusUseCase, chartToolbarBadgesRepository, EducationPrefs(), DefaultFeatureToggle(),
            ))
            presenter.injectSheetController(sheetController)
            presenter.injectTradingDealsRatesCalculator(DealsRangeCalculator(dealsManager, accountManager, TradingDealsFilter(assetSelectionManager, accountManager)))
            presenter.injectAssetQuotesContainer(ohlcSeriesCache)
            presenter.injectChartVisibleRangeController(ohlcSeriesCache)
            presenter.injectDrawingToolAnnotationsManager(DrawingToolAnnotationsController(context, drawingToolsRepository, assetSelectionManager))
            presenter.injectCrosshairModifierInteractor(crosshairViewModel)
            presenter.injectQuotesDataManager(app.realtimeCandleCache)
            presenter.injectCreatingDealAvailabilityUsecase(DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder))
        }
        return presenter
    }

    /** An asset's DRT range around its rate, or the open DRT deal's range, as the chart's range annotations. */
    val drtAnnotationsRepository: DrtAnnotationsRepository by lazy {
        val app = AppComponent.getInstance()
        TradingFactoryModule.createDrtAnnotationsRepository(
            TradingFactoryModule.createDrtRangeUseCase(app.realtimeCandleCache, DrtRadiusSocketObserver(app.topicManager, app.webSockets)),
            DrtDealUseCase(dealsManager), serverTimeProvider,
        )
    }

    /**
     * A new presenter for each accounts sheet: the accounts the user may switch to (real ones where
     * payments are allowed, tournament ones while their tournament runs); a switch passes the
     * account-switching restrictions first.
     */
    /**
     * Whether tournaments are offered: enabled in the remote config, payments allowed, no reviewer,
     * and a paid status unless free access is on.
     */
    val tournamentAvailabilityChecker: TournamentAvailabilityChecker by lazy {
        val reviewerMode = ContentGraph.get().reviewerMode
        TournamentAvailabilityChecker(
            TournamentsAvailabilityConfig(AppComponent.getInstance().remoteConfig),
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode),
            reviewerMode, DefaultFeatureToggle(), AppComponent.getInstance().statusStore,
        )
    }

    fun accountsPresenter(): AccountsPresenter {
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get()
        val reviewerMode = ContentGraph.get().reviewerMode
        val interactor = AccountListInteractor(
            RefreshDemoBalanceUseCase(app.tradingApiServices, MoneyGraph.get().paymentAnalytics),
            AccountsMapper(context, accounts.accountManager, moneyFormatter),
            TournamentAccountsViewModel(
                assetSelectionManager, accounts.accountManager, accounts.tournamentListRepository,
                TournamentTimelineStatusHelper(serverTimeProvider),
                PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode),
                tournamentAvailabilityChecker,
            ),
            RenreTecUseCase(accounts.accountManager, expirationsManager, assetsMetaGroupsRepository),
        )
        return AccountsPresenter(screenScope, context, interactor, sheetController, MoneyGraph.get().cashierLauncher, restrictionExecutor)
    }

    /** The presenter of a trading sheet by its class, as the sheets' fragmentPresenter asks for it. */
    fun presenter(type: Class<*>): BasePresenter<*> = when (type) {
        TimeFramePresenter::class.java -> timeFramePresenter()
        InvestmentPresenter::class.java -> investmentPresenter()
        DepositProposalPresenter::class.java -> depositProposalPresenter()
        NotEnoughMoneyPresenter::class.java -> notEnoughMoneyPresenter()
        AssetsPresenter::class.java -> assetsPresenter()
        TradesPresenter::class.java -> tradesPresenter()
        MultiplierPresenter::class.java -> multiplierPresenter()
        else -> error("The trading graph makes no ${type.name}")
    }

    fun softUpdatePresenter(): SoftUpdateFragmentPresenter =
        SoftUpdateFragmentPresenter(softUpdateUseCase, logoPair, appAnalytics())

    /** The traded asset's open deals with their income over the chart (DealsFactory's providers). */
    fun activeInvestmentPresenter(): ActiveInvestmentPresenter {
        val accounts = AccountGraph.get().accountManager
        val filter = TradingDealsFilter(assetSelectionManager, accounts)
        return ActiveInvestmentPresenter(
            screenScope,
            ActiveDealsSums(
                InvestmentPresenter2(assetSelectionManager, dealsManager, accounts, filter, dealLoaders, pelsaTiaLoader),
                TradingIncome(assetSelectionManager, AppComponent.getInstance().realtimeCandleCache, accounts, filter, dealLoaders),
                InvestmentSummaryFactory(context, moneyFormatter),
            ),
        )
    }

    /** Whether the signals are offered to this user: the remote switch, payments, FTT, no reviewer, a paid status. */
    val dorveMexAvailability: DorveMexAvailability by lazy {
        val app = AppComponent.getInstance()
        val content = ContentGraph.get()
        DorveMexAvailability(
            app.statusStore, app.startGraph.toolAvailabilityChecker,
            PaymentAvailability(DefaultFeatureToggle(), content.paymentsRestrictionConfig, content.reviewerMode),
            DorveMexConfig(DefaultFeatureToggle(), app.remoteConfig), FeatureGate(DefaultFeatureToggle(), app.remoteConfig),
            EventsGraph.get().conversionFilter, content.reviewerMode,
        )
    }

    /** Which signals screen opens: the unavailable sheet, the description or the signals themselves. */
    val dorveMexScreenRouter: DorveMexScreenRouter by lazy {
        DorveMexScreenRouter(tradingStateProvider, SignalsPreferences(), dorveMexAvailability)
    }

    fun dorveMexUnavailablePresenter(): DorveMexUnavailablePresenter = DorveMexUnavailablePresenter(
        tradingStateProvider, DorveMexAnalytics(eventSender(), AccountGraph.get().accountManager),
        TradingSignalsUnavailableInteractor(tradingStateProvider),
    )

    /** The signals screen: the current asset's actual signal and the past ones, from the signals' route. */
    fun dorveMexPresenter(): DorveMexPresenter {
        val app = AppComponent.getInstance()
        val repository = DorveMexRepository(SignalRestClient(app.tradingApiServices), SignalCache(app.topicManager, app.webSockets))
        val assetHeaders = AssetMapper(
            AssetItemFactory(context, assetSelectionManager, ImageLoader(context), assetAvailabilityChecker, StatusResourceResolver(context)),
            assetSelectionManager,
        )
        return DorveMexPresenter(
            screenScope,
            DorveMexPresenter2(
                sheetController,
                DorveMexMapper(context, serverTimeProvider, DateFormatterImpl(context), assetHeaders, TradingHeaderFormatter(context)),
                ActualRalmeVoUseCase(repository, assetSelectionManager, serverTimeProvider, screenScope.createScope()),
                ActiveSignalsSource(repository, serverTimeProvider),
                assetSelectionManager, ralmeVoUsageController,
                RalmeVoDealsUseCase(
                    dealsManager,
                    ExpiredDealsRemover(screenScope.createScope(), serverTimeProvider, RalmeVoDealsRepository()),
                    RalmeVoDealItemMapper(context, serverTimeProvider, DateFormatterImpl(context), moneyFormatter, assetHeaders, TradingHeaderFormatter(context)),
                ),
            ),
        )
    }

    /** The signals' description: its rules and the button to the cashier or to the signals. */
    internal fun dorveMexViewModel(): DorveMexViewModel = DorveMexViewModel(
        dorveMexScreenRouter, DorveMexDescriptionMapper(context), dorveMexAvailability,
        VipCashierOpener(MoneyGraph.get().cashierLauncher, StatusCalculator(AccountGraph.get().userStatusUseCase)),
    )

    /** The trial restriction sheet: its sign-up refreshes the session and closes the sheet. */
    fun trialRestrictionPresenter(): TrialRestrictionPresenter =
        TrialRestrictionPresenter(screenScope, AccountGraph.get().sessionProfileSync, sheetController, appAnalytics())

    /** The trade room of the traded tool. */
    fun tradingPlatformPresenter(): TradingPlatformPresenter = TradingPlatformPresenter(screenScope, tradingToolObserver)


    /** The trading screen's presenter: its tabs, sheets, full screens, snackbars, progress bar and orientation. */
    fun tradingPresenter(): TradingPresenter {
        val app = AppComponent.getInstance()
        val content = ContentGraph.get()
        return TradingPresenter(
            screenScope, chartSettingsViewModelConfig, app.appAnalytics, AccountGraph.get().lanterelTabsUseCase,
            content.tabNavigationController, sheetController, app.navigationRouter, PlatformGraph.get().snackbarPresenter,
            PlatformGraph.get().inAppUpdateController, PredictionsProviders.get().screenOrientationController,
            content.windowInsetsHolder, app.asyncPreloadingUseCase,
            ConnectionStateCombiner(app.socketConnectionStates(), app.asyncPreloadingUseCase),
            (context as? MainApplication)?.startupTrace,
        )
    }

    companion object {
        @Volatile
        private var instance: TradingGraph? = null

        /** The process-wide graph; the first call creates it on the application context. */
        fun get(context: Context): TradingGraph = instance ?: synchronized(this) {
            instance ?: TradingGraph(context.applicationContext).also { instance = it }
        }

        /** Replaces the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: TradingGraph) {
            instance = graph
        }
    }
}
