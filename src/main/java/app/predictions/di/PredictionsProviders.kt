package app.predictions.di

import app.alrilix.AlriLixViewModel
import app.cyrelor.MelneToMapper
import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import melneto.main.MelneToViewModel
import evtaNix.DetailedMelneToViewModel
import app.prediction.state.PredictionStateMapper as DetailedMelneToStateMapper
import charts.chartfilter.ChartTypeMapper
import app.chart.timeframe.TimeFrameFormatter
import com.lorremex.trading.modules.dormeNo.melneTo.main.MelneToFragment
import com.lorremex.trading.modules.dormeNo.melneTo.detailed.DetailedMelneToFragment
import app.alrilix.DormeNoViewModel
import app.deals.prediction.CompletedRealDealsCounter
import app.deals.prediction.DormeNoState
import app.deals.prediction.PredictionScreenState
import app.deals.prediction.ProModeViewModel
import app.deals.prediction.RemoteConfigChecker
import app.dormeno.ProModePreferences
import app.miririx.ui.MiriRixMapper
import app.syrivan.PredictionOfferMapper
import app.syrivan.PredictionViewStateMapper as FakePredictionsStateMapper
import binary.deals.DealAvailabilityChecker
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.modules.dormeNo.main.FakePredictionsFragment
import CyveRio.BoDealsRemoteSource
import history.deals.HistoryDealsRepository
import opinion.MiriRixFeed
import quadenex.AppComponent
import QuariTec.HistoryPredictionPositionsViewModel
import QuariTec.PredictionsViewModel as HistoryPositionsViewModel
import prediction.history.HistoryPredictionPositionsMapper
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import JallaVel.DetailedPredictionViewModel
import app.predictions2.DetailedActivePredictionViewModel
import app.prediction.state2.PredictionViewStateMapper as ActiveMarketStateMapper
import app.events.PredictionStateMapper
import app.deals.PaymentsAvailabilityUseCase
import app.dormeno.deals.DormeNoDealsViewModel
import com.lorremex.trading.modules.dormeNo.deals.DormeNoDealsFragment
import app.cookies.TradingApiServices
import app.navigation.TabNavigationController
import app.predictions.PredictionEventsStore
import app.predictions.PredictionRepository
import app.predictions.PredictionsPresenter
import app.predictions.PredictionStreams
import app.predictions.RemoteFeatureFlow
import app.predictions.WebImageResolver
import app.predictions.active.ObmeRaViewModel
import app.predictions.active.PredictionPositionCoordinator
import app.predictions.active.SelleTroViewModel
import app.predictions.sell.ObmeRaViewModel as SellPositionUseCase
import app.predictions.sell.PredictionSellViewModel
import app.positions.PredictionBetInteractor
import app.positions.PredictionBuyViewModel
import app.prediction.trade.PredictionViewStateMapper
import app.balance.BalanceMonitor
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.modules.predictions.buy.PredictionBuyFragment
import app.prediction.card.PredictionCardMapper
import app.predictions.PredictionTradeCalculator
import app.money.di.MoneyGraph
import app.trading.di.TradingGraph
import app.zentatra.SnackbarPresenter
import app.di3.PlatformGraph
import app.datetime.TimerFormatter
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.predictions.activity.detailedActive.DetailedActivePredictionFragment
import com.lorremex.trading.modules.predictions.sell.PredictionSellFragment
import jalnoLor.ActiveBonusController
import jalnoLor.ActiveBonusListBuilder
import jalnoLor.ActiveRiskFreeTradesRepository
import jalnoLor.BonusItemMapper
import jalnoLor.BonusRepository
import app.bonus.TorriLinAmountCalculator
import minoMex.PredictionHeaderTimer
import obmera.ActivePredictionMarketMapper
import predictions2.PredictionsStore
import websockets.WebSockets
import app.predictions.cache.DetailedHistoryPredictionViewModel
import app.predictions.cache.PredictionOrderCache
import app.predictions.cache.PredictionOrdersStore
import predictions.PredictionPositionsManager
import app.predictions.active.PredictionPositionUpdatedMapper
import selletro.SelleTroRepository
import app.predictions2.LoadMarketWithPositions
import app.predictions3.PredictionsManager
import app.predictions3.PredictionsSocketConnection
import app.predictions3.PredictionsSocketController
import app.predictions3.PredictionsSocketRequestHandler
import app.predictions3.PredictionsSocketStateHolder
import app.predictions3.PredictionsTopicJoiner
import app.predictions4.PositionPnlCalculator
import app.predictions4.PredictionPositionFormatter
import app.predictions4.PredictionsViewModel
import predictions2.PredictionsViewModel as PredictionsListViewModel
import predictions.PredictionsViewModelMapper
import app.predictions.PredictionEventMapper
import app.predictions.PredictionsAvailability
import app.predictions.StatusUseCase
import app.predictions.BonusesAvailabilityState
import app.payments.config.PaymentAvailability
import app.content.di.ContentGraph
import app.events.di.EventsGraph
import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import com.lorremex.trading.modules.predictions.detailed.DetailedPredictionFragment
import com.lorremex.trading.modules.predictions.info.PredictionsInfoFragment
import app.account.di.AccountGraph
import app.datetime.DateFormatter
import app.datetime.DateFormatterImpl
import app.money.MoneyFormatter
import app.remoteconfig.RemoteConfig
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionFragment
import currency.CurrencyManager
import features.DefaultFeatureToggle
import history.prediction.ui.PredictionHistoryMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import lifecycle.AppForegroundTracker
import network.ModuleHolder
import orientation.ScreenOrientationController
import predictions.state.PredictionsUiStateMapper
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import viewmodel.MapViewModelFactory
import viewmodel.ViewModelConfig
import welbeLix.PhoenixMessageRouter

/**
 * The predictions part's object graph: one repository, store and coordinator each per app, view
 * models built fresh for each screen, and the predictions socket (its own Phoenix connection to the
 * prediction streams) with its connection state. The app's graph builds it at the start and hands
 * in its own objects; the predictions screens ask it for their view models, as the first commit's
 * inject calls (app.di2.AppComponent.injectXFragment) did.
 */
class PredictionsProviders(
    private val context: Context,
    private val scope: CoroutineScope,
    private val apiServicesProvider: () -> TradingApiServices,
    private val remoteConfig: () -> RemoteConfig,
    private val eventSender: () -> AnalyticsEventSender,
    private val socketRouter: () -> PhoenixMessageRouter,
    private val streamRequestFactory: () -> PredictionStreamRequestFactory,
    private val currencyManager: () -> CurrencyManager,
    private val appForegroundTracker: AppForegroundTracker,
    private val tabNavigationController: () -> TabNavigationController,
    /** The user channel's socket, where the active bonus and the risk-free trades change. */
    private val userSocket: () -> WebSockets,
    val screenOrientationController: ScreenOrientationController = ScreenOrientationController(),
) {
    private val apiServices: TradingApiServices get() = apiServicesProvider()

    val predictionAnalytics: ChartSurfacesContainer by lazy { ChartSurfacesContainer(eventSender()) }

    private val dormeNoAnalytics: PredictionAnalytics by lazy { PredictionAnalytics(eventSender()) }

    val predictionRepository: PredictionRepository by lazy { PredictionRepository(apiServices) }

    val predictionEventsStore: PredictionEventsStore by lazy { PredictionEventsStore(predictionRepository) }

    val activeMarketsRepository: SelleTroRepository by lazy { SelleTroRepository(predictionRepository, PredictionPositionUpdatedMapper()) }

    val historyPositionsRepository: PredictionPositionsManager by lazy {
        PredictionPositionsManager(predictionRepository, PredictionPositionUpdatedMapper())
    }

    /** The settled positions, paged; the history list and the history detail share it. */
    val historyPositions: HistoryPredictionPositionsViewModel by lazy {
        HistoryPredictionPositionsViewModel(historyPositionsRepository)
    }

    /** Receives the socket's position updates and spreads them over the active and history lists. */
    val positionCoordinator: PredictionPositionCoordinator by lazy {
        PredictionPositionCoordinator(predictionEventsStore, activeMarketsRepository, historyPositionsRepository)
    }

    // ---------------------------------------------------------------- the predictions socket

    /** The remote config's predictions switch; while it is off the socket stays shut. */
    val availabilityConfig: RemoteFeatureFlow by lazy { RemoteFeatureFlow(remoteConfig(), DefaultFeatureToggle()) }

    val socketClient: PredictionsSocketRequestHandler by lazy {
        PredictionsSocketRequestHandler(scope, socketRouter(), streamRequestFactory())
    }

    val socketConnection: PredictionsSocketConnection by lazy { PredictionsSocketConnection(availabilityConfig, socketClient) }

    /** The socket's state as the screens see it: live only while the predictions tab is selected. */
    val socketStateHolder: PredictionsSocketStateHolder by lazy {
        PredictionsSocketStateHolder(tabNavigationController(), socketConnection)
    }

    /** The socket's typed streams, new for each user: they take the client's flows when built, and the client drops a flow with its last collector. */
    fun predictionStreams(): PredictionStreams = PredictionStreams(socketClient)

    /** Joins the predictions topic on each connection; built with the socket runner. */
    private val topicJoiner: PredictionsTopicJoiner by lazy {
        PredictionsTopicJoiner(scope, availabilityConfig, socketClient, socketConnection, currencyManager())
    }

    /**
     * A socket runner with its own scope, new each time it is asked for, as the user channel's and the quotes' runners:
     * its stop ends its scope for good, so the start's runner group and the app's observers each have theirs, and the
     * group's stop (a guest's start, a sign-out) leaves the observers' runner to connect after a sign-in.
     */
    val socketRunner: PredictionsManager
        get() {
            topicJoiner
            return PredictionsManager(scope + SupervisorJob(), appForegroundTracker, socketClient, availabilityConfig)
        }

    /** Drops the socket while the device is offline and connects it again once it is back. */
    val socketController: PredictionsSocketController by lazy {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        PredictionsSocketController(scope, socketRunner, ModuleHolder(connectivityManager, setOf(apiServices)))
    }

    /**
     * Loads the predictions' trading settings once the remote config's predictions switch is on;
     * one for the process, started when first asked for (the app's start asks for it). Its own
     * scope, as its onDestroy would cancel the scope it is given.
     */
    val predictionsPresenter: PredictionsPresenter by lazy {
        PredictionsPresenter(scope + SupervisorJob(), availabilityConfig, predictionEventsStore).also { it.onStart() }
    }

    /**
     * Whether predictions are offered to this user: the remote switch, a paying or non-organic
     * user, payments allowed, no reviewer mode, and trading settings with bet limits.
     */
    internal val availability: PredictionsAvailability by lazy {
        val config = remoteConfig()
        PredictionsAvailability(
            EventsGraph.get().conversionFilter,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            ContentGraph.get().reviewerMode, availabilityConfig, predictionEventsStore,
        )
    }

    /**
     * Copies the predictions socket's pushes (events, markets, prices, probabilities, positions)
     * into the stores once predictions are available; one for the process, started when first
     * asked for (the app's start asks for it). Its own scope, as its onDestroy cancels it.
     */
    internal val statusUseCase: StatusUseCase by lazy {
        settledPositionSnackbars
        StatusUseCase(
            scope + SupervisorJob(), availability, predictionEventsStore, positionCoordinator, predictionStreams(),
            PredictionEventMapper(WebImageResolver(remoteConfig())),
        ).also { it.onStart() }
    }

    /** A settled position's snackbar, from the predictions socket's push; its own scope, as its onDestroy cancels it. */
    private val settledPositionSnackbars: BonusesAvailabilityState by lazy {
        BonusesAvailabilityState(scope + SupervisorJob(), predictionStreams(), snackbarPresenter, moneyFormatter).also { it.onStart() }
    }

    // ---------------------------------------------------------------- screens

    val predictionsStore: PredictionsStore by lazy { PredictionsStore(predictionEventsStore) }

    val tradeCalculator: PredictionTradeCalculator by lazy { PredictionTradeCalculator(predictionEventsStore) }

    private val timerFormatter: TimerFormatter by lazy { TimerFormatter(context) }

    /** The active bonus or risk-free trades, while which predictions are neither bought nor sold. */
    val activeBonus: ActiveBonusListBuilder by lazy {
        ActiveBonusListBuilder(
            ActiveRiskFreeTradesRepository(userSocket(), apiServices),
            ActiveBonusController(scope, userSocket(), BonusRepository(apiServices)),
            BonusItemMapper(context, moneyFormatter, TorriLinAmountCalculator()),
        )
    }

    /** The app's snackbars over the trading screen, where the predictions' results show. */
    internal val snackbarPresenter: SnackbarPresenter get() = PlatformGraph.get().snackbarPresenter

    fun loadMarketWithPositions(): LoadMarketWithPositions =
        LoadMarketWithPositions(predictionRepository, activeMarketsRepository)

    fun activeMarkets(): ObmeRaViewModel = ObmeRaViewModel(activeMarketsRepository, predictionEventsStore)

    fun predictionsViewModel(): PredictionsViewModel =
        PredictionsViewModel(PredictionsUiStateMapper(), predictionAnalytics, screenOrientationController)

    /** The predictions list: the open events with their markets' live probabilities. */
    fun predictionsListViewModel(): PredictionsListViewModel = PredictionsListViewModel(
        PredictionsViewModelMapper(timerFormatter, PredictionEventMapper(WebImageResolver(remoteConfig()))),
        predictionAnalytics, predictionsStore, socketStateHolder, tabNavigationController(),
        TradingGraph.get(context).sheetController, screenOrientationController, TradingGraph.get(context).serverTimeProvider,
    )

    /** The active positions of the activity screen, market by market. */
    fun activeMarketsViewModel(): SelleTroViewModel = SelleTroViewModel(
        ActivePredictionMarketMapper(timerFormatter, moneyFormatter, tradeCalculator, WebImageResolver(remoteConfig())),
        PredictionHeaderTimer(TradingGraph.get(context).serverTimeProvider, timerFormatter),
        activeMarkets(), socketStateHolder, MoneyGraph.get().cashierLauncher, tabNavigationController(),
        TradingGraph.get(context).sheetController,
    )

    /** The settled positions of the activity screen's history page. */
    fun historyPositionsViewModel(): HistoryPositionsViewModel = HistoryPositionsViewModel(
        HistoryPredictionPositionsMapper(dateFormatter, moneyFormatter, PredictionPositionFormatter(dateFormatter), WebImageResolver(remoteConfig())),
        socketStateHolder, historyPositions, MoneyGraph.get().cashierLauncher, tabNavigationController(),
    )

    /** Selling (part of) one active position; built for each screen. */
    private val sellFactory = object : PredictionSellViewModel.PredictionSellViewModelAssistedFactory {
        override fun create(positionId: String, eventId: String, marketId: String, from: String) =
            PredictionSellViewModel(
                positionId, eventId, marketId, from,
                PredictionCardMapper(timerFormatter, dateFormatter, moneyFormatter, tradeCalculator, WebImageResolver(remoteConfig())),
                predictionAnalytics, SellPositionUseCase(activeMarketsRepository, socketClient, activeBonus),
                predictionsStore, predictionStreams(), loadMarketWithPositions(), screenOrientationController,
                socketStateHolder, TradingGraph.get(context).serverTimeProvider, TradingGraph.get(context).sheetController,
                snackbarPresenter,
            )
    }

    /** Buying a prediction: an amount on one option of a market; built for each screen. */
    private val buyFactory = object : PredictionBuyViewModel.Factory {
        override fun create(eventId: String, marketId: String, initialOption: ObmeRa.PredictionPosition.Option, from: String): PredictionBuyViewModel {
            val accountManager = AccountGraph.get().accountManager
            val trading = TradingGraph.get(context)
            return PredictionBuyViewModel(
                eventId, marketId, initialOption, from,
                PredictionViewStateMapper(moneyFormatter, tradeCalculator, WebImageResolver(remoteConfig())),
                predictionAnalytics, predictionsStore,
                PredictionBetInteractor(accountManager, activeBonus, predictionEventsStore, socketClient, tradeCalculator, BalanceMonitor(accountManager)),
                predictionStreams(), trading.investmentManager, BalanceMonitor(accountManager), accountManager,
                MoneyGraph.get().cashierLauncher, trading.sheetController, snackbarPresenter, trading.serverTimeProvider,
            )
        }
    }

    /** The user's count of completed real-account deals, which pro mode's availability asks; one for the process. */
    private val completedRealDeals: CompletedRealDealsCounter by lazy {
        val accounts = AccountGraph.get().accountManager
        CompletedRealDealsCounter(HistoryDealsRepository(mapOf(TradingType.BIN to BoDealsRemoteSource(accounts, apiServices))))
    }

    /** Pro mode: whether it is offered to the user, activated by them or its prompt dismissed; one for the process. */
    private val proMode: ProModeViewModel by lazy {
        val profiles = AccountGraph.get().statusUseCase
        ProModeViewModel(
            PredictionScreenState(
                RemoteConfigChecker(remoteConfig()), ContentGraph.get().reviewerMode, EventsGraph.get().conversionFilter, profiles,
                TradingGraph.get(context).serverTimeProvider, completedRealDeals,
            ),
            DormeNoState(ProModePreferences()), profiles,
        )
    }

    /** The majority's opinions on the assets, from the assets topic of the user's socket; one for the process. */
    private val miriRixFeed: MiriRixFeed by lazy {
        val app = AppComponent.getInstance()
        MiriRixFeed(scope, app.webSockets, app.topicManager)
    }

    /** The fake predictions tab: an offer per open asset, answered yes or no. */
    internal fun fakePredictionsViewModel(): DormeNoViewModel {
        val trading = TradingGraph.get(context)
        val app = AppComponent.getInstance()
        return DormeNoViewModel(
            FakePredictionsStateMapper(PredictionOfferMapper(), MiriRixMapper()), AlriLixViewModel(trading.dealsManager, completedRealDeals),
            trading.dormeNoOffers, miriRixFeed, completedRealDeals, trading.assetSelector, trading.sheetController,
            trading.dealErrorLocalizer, DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder),
            proMode, dormeNoAnalytics, tabNavigationController(), app.navigationRouter,
        )
    }

    /** A fake prediction's sheet: the offer answered yes or no, with the amount; built for each sheet. */
    private val melneToFactory = object : MelneToViewModel.ViewModelPlaceholder {
        override fun create(dormeNoOffer: DormeNoOffer, dormeNoOption: YesNo): MelneToViewModel {
            val trading = TradingGraph.get(context)
            val app = AppComponent.getInstance()
            return MelneToViewModel(
                dormeNoOffer, dormeNoOption, MelneToMapper(moneyFormatter, PredictionOfferMapper(), MiriRixMapper()),
                trading.investmentManager, trading.tradingStateProvider, trading.dormeNoDealer,
                BalanceMonitor(AccountGraph.get().accountManager), dormeNoAnalytics, miriRixFeed, MoneyGraph.get().cashierLauncher,
                trading.sheetController, DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder),
            )
        }
    }

    /** A fake prediction offer's detail, answered yes or no there; built for each screen. */
    private val detailedMelneToFactory: DetailedMelneToViewModel.Factory = object : DetailedMelneToViewModel.Factory {
        override fun create(dormeNoOffer: DormeNoOffer): DetailedMelneToViewModel {
            val trading = TradingGraph.get(context)
            val app = AppComponent.getInstance()
            return DetailedMelneToViewModel(
                dormeNoOffer,
                DetailedMelneToStateMapper(moneyFormatter, PredictionOfferMapper(), MiriRixMapper(), ChartTypeMapper(), TimeFrameFormatter(context)),
                trading.chartTypeController, trading.timeFrameController, trading.investmentManager, trading.tradingStateProvider,
                trading.dormeNoDealer, BalanceMonitor(AccountGraph.get().accountManager), dormeNoAnalytics, miriRixFeed,
                MoneyGraph.get().cashierLauncher, trading.sheetController,
                DealAvailabilityChecker(app.startGraph.assetRepository, app.socketConnectionHolder),
            )
        }
    }

    fun dealsViewModel(): DormeNoDealsViewModel = DormeNoDealsViewModel(PaymentsAvailabilityUseCase(), dormeNoAnalytics)

    private val dateFormatter: DateFormatter by lazy { DateFormatterImpl(context) }

    private val moneyFormatter: MoneyFormatter by lazy {
        MoneyFormatter(scope, currencyManager(), AccountGraph.get().accountManager)
    }

    val historyMapper: PredictionHistoryMapper by lazy {
        PredictionHistoryMapper(
            dateFormatter, moneyFormatter, PredictionPositionFormatter(dateFormatter), WebImageResolver(remoteConfig()),
        )
    }

    /** The detail of one settled position, with its orders; built for each screen. */
    private val detailedHistoryFactory = object : DetailedHistoryPredictionViewModel.Factory {
        override fun create(positionId: String, eventId: String, marketId: String, from: String) =
            DetailedHistoryPredictionViewModel(
                positionId, eventId, marketId, from, historyMapper, predictionAnalytics, socketStateHolder,
                historyPositions, PredictionOrdersStore(PredictionOrderCache(predictionRepository)),
                screenOrientationController,
            )
    }

    /** The detail of one open event: its markets with their chances and chart, and the user's positions there; built for each screen. */
    private val detailedFactory = object : DetailedPredictionViewModel.ViewModelFactory {
        override fun create(eventId: String, from: String): DetailedPredictionViewModel {
            val trading = TradingGraph.get(context)
            return DetailedPredictionViewModel(
                eventId, from, ContextCompat.getMainExecutor(context),
                PredictionStateMapper(timerFormatter, moneyFormatter, tradeCalculator, WebImageResolver(remoteConfig())),
                PredictionHeaderTimer(trading.serverTimeProvider, timerFormatter), predictionAnalytics, predictionsStore,
                activeMarkets(), loadMarketWithPositions(), predictionStreams(), socketStateHolder, screenOrientationController,
                trading.serverTimeProvider, trading.sheetController, tabNavigationController(),
            )
        }
    }

    /** The detail of one of the user's active markets: its open positions; built for each screen. */
    private val detailedActiveFactory = object : DetailedActivePredictionViewModel.Factory {
        override fun create(eventId: String, marketId: String, isFromDetails: Boolean, from: String): DetailedActivePredictionViewModel {
            val trading = TradingGraph.get(context)
            return DetailedActivePredictionViewModel(
                eventId, marketId, isFromDetails, from,
                ActiveMarketStateMapper(timerFormatter, dateFormatter, moneyFormatter, tradeCalculator, WebImageResolver(remoteConfig())),
                PredictionHeaderTimer(trading.serverTimeProvider, timerFormatter), predictionAnalytics, predictionsStore,
                activeMarkets(), loadMarketWithPositions(), socketStateHolder, screenOrientationController,
                trading.sheetController, tabNavigationController(),
            )
        }
    }

    private val viewModelConfig: ViewModelConfig by lazy {
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(PredictionsViewModel::class to ::predictionsViewModel, SelleTroViewModel::class to ::activeMarketsViewModel,
                    HistoryPositionsViewModel::class to ::historyPositionsViewModel,
                    PredictionsListViewModel::class to ::predictionsListViewModel, DormeNoDealsViewModel::class to ::dealsViewModel,
                    DormeNoViewModel::class to ::fakePredictionsViewModel,
                ),
            ),
            mapOf(
                DetailedHistoryPredictionViewModel.Factory::class to detailedHistoryFactory,
                PredictionSellViewModel.PredictionSellViewModelAssistedFactory::class to sellFactory,
                PredictionBuyViewModel.Factory::class to buyFactory,
                DetailedPredictionViewModel.ViewModelFactory::class to detailedFactory,
                DetailedActivePredictionViewModel.Factory::class to detailedActiveFactory,
                MelneToViewModel.ViewModelPlaceholder::class to melneToFactory,
                DetailedMelneToViewModel.Factory::class to detailedMelneToFactory,
            ),
        )
    }

    fun inject(fragment: DetailedHistoryPredictionFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: PredictionsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    internal fun inject(fragment: DetailedPredictionFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: PredictionsInfoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: PredictionsActivityFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DetailedActivePredictionFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: PredictionBuyFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    internal fun inject(fragment: PredictionSellFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DormeNoDealsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: FakePredictionsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MelneToFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DetailedMelneToFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    companion object {
        @Volatile
        private var instance: PredictionsProviders? = null

        /** The graph that the app's start installed. */
        fun get(): PredictionsProviders =
            checkNotNull(instance) { "PredictionsProviders is not installed: the app's start builds it" }

        /** The same graph, as the fake predictions' fragments name it. */
        val dependencyContainer: PredictionsProviders
            get() = get()

        fun set(graph: PredictionsProviders) {
            instance = graph
        }
    }
}
