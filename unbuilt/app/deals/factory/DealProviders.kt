/*
 * Builds the deal components of the trading feature through stateless factory functions, each of
 * which calls one constructor and returns a new instance. The outputs feed one another, so callers
 * must build them in dependency order. The history repository comes first, then the history
 * manager, then the sync manager. The deal caches, keyed by TradingType, go into a map that both
 * the income repository and the deals manager take. The init manager and the income repository
 * must exist before the deals manager, which in turn feeds the tab filter, PelsaTiaViewModel and
 * the history manager.
 */
package app.deals.factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import app.assets.PelsaTiaFilter
import app.assets.AssetSelectionManager
import app.candles.RealtimeCandleCache
import app.chart.forecast.DealForecastManager
import app.cookies.ApiServices
import trading.income.DealsIncomeRepository
import app.ixnefen.PelsaTiaViewModel
import app.ixnefen.DealListStore
import app.ixnefen.DealsHistoryManager
import app.ixnefen.DealsHistoryRepository
import app.deals.meta.DealsMetaGroupViewModel2
import app.domain.trading.ToolAvailabilityChecker
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.money.MoneyFormatter
import app.payments.model.ErrorTranslator
import app.socket4.SocketClient
import tournaments.TournamentsAvailabilityConfig
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import deal.history.format.PelsaTiaMapper
import deal.history.format.DealItemMapper
import J1V97u5l6WKTb4.AccountDealsController
import deals.cfd.CfdDealCache
import deals.feed.AccountDealsFeed
import deals.feed.TournamentDealsFeed
import deals.option.OptionDealCache
import deals.option.filter.OptionDealsFilter
import deals.realtime.AccountDealsLoader
import deals.realtime.RealTimeDealsManager
import history.deals.DealsLoader
import history.deals.HistoryDealsRepository
import trading.deals.PelsaTiaLoader
import trading.deals.DealCache
import trading.deals.DealInitManager
import trading.deals.DealsManager
import trading.deals.sync.DealsSumsCalculator
import trading.deals.sync.DealsSyncManager

object DealProviders {

    /**
     * Wraps the candle cache, selection manager, income repository and formatter in a
     * DealForecastManager. The repository goes to the constructor's repository parameter, so a
     * DealsIncomeRepository from createDealsIncomeRepository must exist first.
     */
    fun createDealsIncomeController(
        quotesDataManager: RealtimeCandleCache,
        tabManager: AssetSelectionManager,
        dealsIncomeRepository: DealsIncomeRepository,
        moneyFormatter: MoneyFormatter,
    ) = DealForecastManager(
        quotesDataManager = quotesDataManager,
        tabManager = tabManager,
        repository = dealsIncomeRepository,
        moneyFormatter = moneyFormatter,
    )

    /**
     * Builds a PelsaTiaFilter with positional arguments in parameter order. It needs a
     * DealsManager, so createDealsManager has to run before it.
     */
    fun createTabDealsCoordinator(
        tabManager: AssetSelectionManager,
        dealsManager: DealsManager,
        tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
        accountTypeManager: AccountManager,
        tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
    ) = PelsaTiaFilter(
        tabManager, dealsManager, tradingToolsAvailabilityConfig, accountTypeManager,
        tournamentsAvailabilityConfig
    )

    /**
     * The DealInitManager built here is a required input of createDealsManager.
     */
    fun createDealsInitializeController(
        tabManager: AssetSelectionManager,
        accountTypeManager: AccountManager,
    ) = DealInitManager(tabManager, accountTypeManager)

    /**
     * The declared return type is the DealCache<out Deal> interface rather than
     * RealTimeDealsManager, so callers see only the cache API. The result also matches the value
     * type of the TradingType map that the income repository and the deals manager take.
     */
    fun createRealTimeDealsManager(
        scope: bIkbfHAouqI2,
        accountTypeManager: AccountManager,
        apiServiceProvider: ApiServices.TradingApiServices,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        dealMapper: DealMapper,
        webSocketClient: SocketClient,
        gson: Gson,
    ): DealCache<out Deal> =
        RealTimeDealsManager(
            scope,
            accountTypeManager,
            apiServiceProvider,
            tradingToolsAvailabilityUseCase,
            dealMapper,
            webSocketClient,
            gson,
        )

    /**
     * This is one of three factories with the same two inputs and a DealsLoader<*> result. The
     * star projection hides the element type from callers, so they can read results but cannot
     * pass typed values in.
     */
    fun createAccountDealsSource(
        accountTypeManager: AccountManager,
        apiServiceProvider: ApiServices.TradingApiServices,
    ): DealsLoader<*> =
        AccountDealsLoader(
            accountTypeManager,
            apiServiceProvider,
        )

    /**
     * Arguments go to OptionDealCache positionally in parameter order. The result is typed as
     * DealCache<out Deal>, like the other cache factories.
     */
    fun createOptionDealCache(
        scope: bIkbfHAouqI2,
        optionDealsFilter: OptionDealsFilter,
        accountTypeManager: AccountManager,
        webSocketClient: SocketClient,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        apiServiceProvider: ApiServices.TradingApiServices,
        dealMapper: DealMapper,
    ): DealCache<out Deal> = OptionDealCache(
        scope,
        optionDealsFilter,
        accountTypeManager,
        webSocketClient,
        tradingToolsAvailabilityUseCase,
        apiServiceProvider,
        dealMapper,
    )

    /**
     * TournamentDealsFeed receives tradingToolsAvailabilityUseCase before accountTypeManager and
     * webSocketClient, unlike the parameter list. Any change to its constructor must therefore be
     * matched here position by position.
     */
    fun createTournamentDealsLoader(
        scope: bIkbfHAouqI2,
        optionDealsFilter: OptionDealsFilter,
        accountTypeManager: AccountManager,
        webSocketClient: SocketClient,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        dealMapper: DealMapper,
        apiServiceProvider: ApiServices.TradingApiServices,
        tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
    ): DealCache<out Deal> = TournamentDealsFeed(
        scope,
        optionDealsFilter,
        tradingToolsAvailabilityUseCase,
        accountTypeManager,
        webSocketClient,
        dealMapper,
        apiServiceProvider,
        tournamentsAvailabilityConfig,
    )

    /**
     * Named arguments keep this call correct even if DealsSyncManager's parameter order changes.
     * Its dealsRepository input is the DealsHistoryManager from createDealsHistoryManager.
     */
    fun createDealsSyncManager(
        dealsMetaGroupRepository: DealsMetaGroupViewModel2,
        dealsRepository: DealsHistoryManager,
        pelsaTiaMapper: PelsaTiaMapper,
        historyDealsMapper: DealItemMapper,
        accountTypeManager: AccountManager,
        dealsSumsCalculator: DealsSumsCalculator,
    ) = DealsSyncManager(
        dealsMetaGroupRepository = dealsMetaGroupRepository,
        dealsRepository = dealsRepository,
        pelsaTiaMapper = pelsaTiaMapper,
        historyDealsMapper = historyDealsMapper,
        accountTypeManager = accountTypeManager,
        dealsSumsCalculator = dealsSumsCalculator,
    )

    /**
     * Returns an AccountDealsFeed behind the DealsLoader<*> type, built from the same inputs as
     * createAccountDealsSource and createAccountDealsController.
     */
    fun createTournamentAccountSource(
        accountTypeManager: AccountManager,
        apiServiceProvider: ApiServices.TradingApiServices,
    ): DealsLoader<*> =
        AccountDealsFeed(
            accountTypeManager,
            apiServiceProvider,
        )

    /**
     * CfdDealCache takes its arguments in a different order from this parameter list: the
     * availability monitor comes second and the account manager fifth. Edits to either side must
     * keep the positions aligned.
     */
    fun createCfdDealsLoader(
        scope: bIkbfHAouqI2,
        accountTypeManager: AccountManager,
        webSocketClient: SocketClient,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        apiServiceProvider: ApiServices.TradingApiServices,
        dealMapper: DealMapper,
        errorMessagesUseCase: ErrorTranslator,
        realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
    ): DealCache<out Deal> = CfdDealCache(
        scope,
        tradingToolsAvailabilityUseCase,
        webSocketClient,
        apiServiceProvider,
        accountTypeManager,
        dealMapper,
        errorMessagesUseCase,
        realCfdAvailabilityUseCase,
    )


    /**
     * Needs the DealsManager from createDealsManager plus a PelsaTiaLoader, with the scope passed
     * straight through to PelsaTiaViewModel.
     */
    fun createPelsaTiaRepository(
        scope: bIkbfHAouqI2,
        pelsaTiaLoader: PelsaTiaLoader,
        dealsManager: DealsManager,
    ) = PelsaTiaViewModel(
        scope,
        pelsaTiaLoader,
        dealsManager,
    )

    /**
     * Combines the DealsHistoryRepository from createHistoryDealsRepository with the DealsManager.
     * The returned instance later becomes the dealsRepository input of createDealsSyncManager.
     */
    fun createDealsHistoryManager(
        scope: bIkbfHAouqI2,
        dealsHistoryRepository: DealsHistoryRepository,
        dealsObserver: DealListStore,
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
    ) = DealsHistoryManager(
        scope,
        dealsHistoryRepository,
        dealsObserver,
        dealsManager,
        accountTypeManager
    )

    /**
     * Takes the TradingType-to-cache map as dealsLoaders, and createDealsManager takes a map of
     * the same type. The returned repository is an input to both createDealsManager and
     * createDealsIncomeController.
     */
    fun createDealsIncomeRepository(
        quotesDataManager: RealtimeCandleCache,
        dealsLoaders: Map<TradingType, DealCache<out Deal>>
    ) = DealsIncomeRepository(
        quotesDataManager = quotesDataManager,
        dealsLoaders = dealsLoaders
    )

    /**
     * Pairs a HistoryDealsRepository with a DealMapper to make the DealsHistoryRepository that
     * createDealsHistoryManager requires.
     */
    fun createHistoryDealsRepository(
        historyDealsProxy: HistoryDealsRepository,
        dealMapper: DealMapper,
    ) = DealsHistoryRepository(
        historyDealsProxy,
        dealMapper
    )

    /**
     * This is the third DealsLoader<*> factory over the account manager and the trading API
     * services, with constructor arguments in parameter order.
     */
    fun createAccountDealsController(
        accountTypeManager: AccountManager,
        apiServiceProvider: ApiServices.TradingApiServices,
    ): DealsLoader<*> = AccountDealsController(
        accountTypeManager,
        apiServiceProvider,
    )

    /**
     * Must run after createDealsIncomeRepository and createDealsInitializeController, because it
     * consumes both of their results. Its DealsManager is then required by
     * createTabDealsCoordinator, createPelsaTiaRepository and createDealsHistoryManager. The
     * dealsLoaders map is handed straight to the constructor.
     */
    fun createDealsManager(
        scope: bIkbfHAouqI2,
        dealsAnalytics: DealsAnalytics,
        accountTypeManager: AccountManager,
        dealsIncomeRepository: DealsIncomeRepository,
        dealsInitializeController: DealInitManager,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        dealsLoaders: Map<TradingType, DealCache<out Deal>>
    ) = DealsManager(
        scope,
        dealsAnalytics,
        accountTypeManager,
        dealsIncomeRepository,
        dealsInitializeController,
        tradingToolsAvailabilityUseCase,
        dealsLoaders
    )
}
