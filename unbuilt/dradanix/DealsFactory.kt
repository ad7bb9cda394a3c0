/*
 * Wires the deal-trading objects for a Metro dependency graph. Each provide function in
 * DealsFactory calls one constructor, passing its arguments in the order they are declared. Each
 * nested factory keeps one Provider per argument and calls none of them until its invoke() runs.
 * invoke() then resolves every provider, passes the results to the companion's instance-taking
 * create, and that create calls the matching provide function. Graph-built and directly built
 * objects therefore share one construction path. Outputs chain: DealMapper feeds
 * DealsSocketInteractor, which feeds both deal creators, and TradingDealsFilter feeds four other
 * builders.
 */
package dradanix

import accounts.AccountManager
import android.content.Context
import app.assets.usecase.AssetAvailabilityChecker
import app.trading.deals.BinDealsViewModel
import blitz.BlitzAvailability
import charts.chartfilter.ChartTypeController
import clickstream.ClickStreamEventRepository
import clickstream.ClickStreamTracker
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.modules.trading.charts.DealsRangeCalculator
import app.datetime.TimeZoneDateFormatter
import dealcreators.BinaryDealCreator
import binary.deals.TournamentDealCreator
import dealfilters.OptionDealsFilter
import dealfilters.TradingDealsFilter
import deals.ActiveDealsLoader
import trading.deals.DealInitManager
import trading.deals.DealsManager
import trading.deals.DealsSocketInteractor
import deals.TradersWayUseCase
import app.deals.meta.DealsMetaGroupViewModel
import app.deals.meta.DealsMetaGroupViewModel2
import trading.deals.sync.DealsSumsCalculator
import demo.deals.limit.DemoAlriLixUseCase
import drawingtools.CurrentAssetDrawingToolsRepository
import expirations.ExpirationsManager
import dev.zacsweers.metro.internal.Factory
import history.HistoryDealsLoader
import history.deals.HistoryDealsRepository
import income.ActiveDealsIncomeUseCase
import income.ActiveDealsSums
import app.trading.income.InvestmentPresenter2
import app.trading.income.InvestmentSummaryFactory
import app.indicator.config.IndicatorConfigController
import money.MoneyFormatter
import dev.zacsweers.metro.Provider
import app.candles.RealtimeCandleCache
import riskfree.RiskFreeTradesUseCase
import servertime.ServerTimeProvider
import app.assets.AssetSelectionManager
import welbeLix.TradingDealsClient

/**
 * Provides the deal-related dependencies; each nested factory builds one of them from providers.
 */
object DealsFactory {
    /**
     * Builds ActiveDealsSums from three parts: the types that providePelsaTiaUseCase,
     * providePelsaTiaIncome and provideInvestmentSummaryFactory return. The parameter names do not
     * match their types, so wire by type. The argument order must follow the ActiveDealsSums
     * constructor.
     */
    fun providePelsaTiaSums(
        pelsaTiaInvestmentUseCase: InvestmentPresenter2,
        pelsaTiaIncomeUseCase: ActiveDealsIncomeUseCase,
        pelsaTiaSumsMapper: InvestmentSummaryFactory,
    ): ActiveDealsSums =
        ActiveDealsSums(
            pelsaTiaInvestmentUseCase,
            pelsaTiaIncomeUseCase,
            pelsaTiaSumsMapper
        )

    /**
     * Builds TournamentDealCreator from the server clock, expirations, account type, the socket
     * interactor and asset availability. Its DealsSocketInteractor argument is the type
     * provideDealsSocketInteractor returns. That interactor must be resolvable before this creator
     * can be built; OpenDealsFactory reaches it through a Provider.
     */
    fun provideOpenDealsUseCase(
        serverTimeProvider: ServerTimeProvider,
        expirationsManager: ExpirationsManager,
        accountTypeManager: AccountManager,
        dealsSocketInteractor: DealsSocketInteractor,
        assetsEnabledUseCase: AssetAvailabilityChecker
    ): TournamentDealCreator = TournamentDealCreator(
        serverTimeProvider,
        expirationsManager,
        accountTypeManager,
        dealsSocketInteractor,
        assetsEnabledUseCase
    )

    /**
     * Wraps a DealsMetaGroupViewModel2 in a new DealsMetaGroupViewModel on every call.
     * DealsMetaGroupFactory reaches this through its instance-taking create.
     */
    fun provideDealsMetaGroup(dealsMetaGroupRepository: DealsMetaGroupViewModel2): DealsMetaGroupViewModel =
        DealsMetaGroupViewModel(dealsMetaGroupRepository)

    /**
     * Builds OptionDealsFilter from the blitz availability source alone. BlitzAvailabilityFactory
     * is the nested factory that returns this type.
     */
    fun provideOptionDealsFilter(blitzAvailabilityUseCase: BlitzAvailability): OptionDealsFilter =
        OptionDealsFilter(blitzAvailabilityUseCase)

    /**
     * The TradingDealsFilter built here is an argument to provideChartDeals,
     * provideDealsInitializer, providePelsaTiaIncome and providePelsaTiaUseCase. A change to its
     * inputs reaches all four of those outputs through the graph.
     */
    fun provideTradingDealsFilter(
        tabManager: AssetSelectionManager,
        expirationsManager: ExpirationsManager,
        accountTypeManager: AccountManager
    ): TradingDealsFilter = TradingDealsFilter(tabManager, expirationsManager, accountTypeManager)

    /**
     * Builds the InvestmentSummaryFactory that providePelsaTiaSums takes as its third argument. It
     * needs an Android Context together with the MoneyFormatter.
     */
    fun provideInvestmentSummaryFactory(
        context: Context,
        moneyFormatter: MoneyFormatter
    ): InvestmentSummaryFactory = InvestmentSummaryFactory(context, moneyFormatter)

    /**
     * Passes the per-TradingType history loader map into HistoryDealsRepository as it is. The
     * value type HistoryDealsLoader<*> lets loaders for different deal types sit in one map. Which
     * TradingType keys are present is decided by whatever the graph supplies.
     */
    fun provideHistoryDealsRepository(
        historyDealsLoaders: Map<TradingType, HistoryDealsLoader<*>>
    ): HistoryDealsRepository = HistoryDealsRepository(historyDealsLoaders)

    /**
     * Builds DealsRangeCalculator from the deals manager, the account type and the shared
     * TradingDealsFilter. ChartDealsFactory is the nested factory that calls this.
     */
    fun provideChartDeals(
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
        tradingDealsFilter: TradingDealsFilter
    ): DealsRangeCalculator = DealsRangeCalculator(dealsManager, accountTypeManager, tradingDealsFilter)

    /**
     * Builds ClickStreamTracker from asset selection, account type, the event repository,
     * expirations and the time-zone date formatter. The arguments are passed in exactly that order
     * to the constructor.
     */
    fun provideClickStreamTracker(
        tabManager: AssetSelectionManager,
        accountTypeManager: AccountManager,
        clickStreamEventRepository: ClickStreamEventRepository,
        expirationsManager: ExpirationsManager,
        timeZoneDateFormatter: TimeZoneDateFormatter
    ): ClickStreamTracker = ClickStreamTracker(
        tabManager,
        accountTypeManager,
        clickStreamEventRepository,
        expirationsManager,
        timeZoneDateFormatter
    )

    /**
     * Returns the InvestmentPresenter2 that providePelsaTiaSums takes as its investment part.
     * It needs both the per-type loader map and ActiveDealsLoader.
     */
    fun providePelsaTiaUseCase(
        tabManager: AssetSelectionManager,
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
        tradingDealsFilter: TradingDealsFilter,
        dealsLoaders: Map<TradingType, TradersWayUseCase<out Deal>>,
        pelsaTiaLoader: ActiveDealsLoader
    ): InvestmentPresenter2 = InvestmentPresenter2(
        tabManager,
        dealsManager,
        accountTypeManager,
        tradingDealsFilter,
        dealsLoaders,
        pelsaTiaLoader
    )

    /**
     * Hands the loader map to DealsSumsCalculator. The same map type is also taken by
     * provideDealsSocketInteractor, providePelsaTiaIncome and providePelsaTiaUseCase. Because of
     * the out Deal projection, loaders for different Deal subtypes can share one map.
     */
    fun provideDealsSumsCalculator(
        dealLoaders: Map<TradingType, TradersWayUseCase<out Deal>>
    ): DealsSumsCalculator = DealsSumsCalculator(dealLoaders)

    /**
     * Builds DealsAnalytics from the event sender plus chart type, indicator config and
     * drawing-tools state. UserEventAnalyticsFactory is the nested factory that reaches this.
     */
    fun provideUserEventAnalytics(
        userEventCatcher: AnalyticsEventSender,
        chartTypeController: ChartTypeController,
        indicatorConfigsUseCase: IndicatorConfigController,
        currentAssetDrawingToolsRepository: CurrentAssetDrawingToolsRepository
    ): DealsAnalytics = DealsAnalytics(
        userEventCatcher,
        chartTypeController,
        indicatorConfigsUseCase,
        currentAssetDrawingToolsRepository
    )

    /**
     * DealMapper takes no arguments, so its nested factory is an object rather than a class
     * holding providers. Each call still constructs a new DealMapper.
     */
    fun provideDealMapper(): DealMapper = DealMapper()

    /**
     * Builds BinaryDealCreator. Compared with provideOpenDealsUseCase, it takes
     * RiskFreeTradesUseCase and has no ExpirationsManager. It shares the same
     * DealsSocketInteractor type, so both creators depend on provideDealsSocketInteractor's
     * output. RiskFreeDealsFactory calls this.
     */
    fun provideRiskFreeDeals(
        serverTimeProvider: ServerTimeProvider,
        accountTypeManager: AccountManager,
        dealsSocketInteractor: DealsSocketInteractor,
        riskFreeTradesUseCase: RiskFreeTradesUseCase,
        assetsEnabledUseCase: AssetAvailabilityChecker
    ): BinaryDealCreator = BinaryDealCreator(
        serverTimeProvider,
        accountTypeManager,
        dealsSocketInteractor,
        riskFreeTradesUseCase,
        assetsEnabledUseCase
    )

    /**
     * Builds DealsSocketInteractor from the socket client, deal init manager, demo use case, Gson,
     * the DealMapper and the loader map. Both deal creators take this result, so every one of
     * these six inputs must be resolvable before either creator is built.
     */
    fun provideDealsSocketInteractor(
        webSocketUseCase: TradingDealsClient,
        dealsInitializeController: DealInitManager,
        demoAlriLixUseCase: DemoAlriLixUseCase,
        gson: Gson,
        dealMapper: DealMapper,
        dealLoaders: Map<TradingType, TradersWayUseCase<out Deal>>
    ): DealsSocketInteractor = DealsSocketInteractor(
        webSocketUseCase,
        dealsInitializeController,
        demoAlriLixUseCase,
        gson,
        dealMapper,
        dealLoaders
    )

    /**
     * Returns a BinDealsViewModel built from asset selection, the deals manager, account type and
     * the shared TradingDealsFilter. BinDealsFactory is the nested factory that calls this.
     */
    fun provideDealsInitializer(
        tabManager: AssetSelectionManager,
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
        tradingDealsFilter: TradingDealsFilter
    ): BinDealsViewModel = BinDealsViewModel(
        tabManager,
        dealsManager,
        accountTypeManager,
        tradingDealsFilter
    )

    /**
     * Builds the ActiveDealsIncomeUseCase that providePelsaTiaSums takes as its second argument.
     * Its inputs are asset selection, the realtime candle cache, account type, the shared
     * TradingDealsFilter and the loader map.
     */
    fun providePelsaTiaIncome(
        tabManager: AssetSelectionManager,
        quotesDataManager: RealtimeCandleCache,
        accountTypeManager: AccountManager,
        tradingDealsFilter: TradingDealsFilter,
        dealsLoaders: Map<TradingType, TradersWayUseCase<out Deal>>
    ): ActiveDealsIncomeUseCase = ActiveDealsIncomeUseCase(
        tabManager,
        quotesDataManager,
        accountTypeManager,
        tradingDealsFilter,
        dealsLoaders
    )

    /**
     * Metro factory for DealsSocketInteractor that keeps one Provider per constructor argument.
     * Because the constructor is private, instances come only from the provider-taking create in
     * the companion.
     */
    class DealsSocketInteractorFactory private constructor(
        private val webSocketUseCase: Provider<TradingDealsClient>,
        private val dealsInitializeController: Provider<DealInitManager>,
        private val demoAlriLixUseCase: Provider<DemoAlriLixUseCase>,
        private val gson: Provider<Gson>,
        private val dealMapper: Provider<DealMapper>,
        private val dealLoaders: Provider<Map<TradingType, TradersWayUseCase<out Deal>>>,
    ) : Factory<DealsSocketInteractor> {
        // On every call, resolves each of the six providers in argument order and builds a new
        // interactor through the instance-taking create. Whether those arguments are shared
        // between calls depends on the providers, not on this factory.
        override fun invoke(): DealsSocketInteractor =
            create(
                webSocketUseCase.invoke(),
                dealsInitializeController.invoke(),
                demoAlriLixUseCase.invoke(),
                gson.invoke(),
                dealMapper.invoke(),
                dealLoaders.invoke()
            )

        // The two create overloads differ by parameter types. Provider arguments return a Factory,
        // while plain instances return the built DealsSocketInteractor.
        companion object {
            // Wraps the providers in a new DealsSocketInteractorFactory without calling any of
            // them. Resolution waits until invoke().
            @JvmStatic
            fun create(
                webSocketUseCase: Provider<TradingDealsClient>,
                dealsInitializeController: Provider<DealInitManager>,
                demoAlriLixUseCase: Provider<DemoAlriLixUseCase>,
                gson: Provider<Gson>,
                dealMapper: Provider<DealMapper>,
                dealLoaders: Provider<Map<TradingType, TradersWayUseCase<out Deal>>>,
            ): Factory<DealsSocketInteractor> = DealsSocketInteractorFactory(
                webSocketUseCase,
                dealsInitializeController,
                demoAlriLixUseCase,
                gson,
                dealMapper,
                dealLoaders
            )

            // Delegates to provideDealsSocketInteractor with the instances already resolved,
            // keeping one construction path.
            @JvmStatic
            fun create(
                webSocketUseCase: TradingDealsClient,
                dealsInitializeController: DealInitManager,
                demoAlriLixUseCase: DemoAlriLixUseCase,
                gson: Gson,
                dealMapper: DealMapper,
                dealLoaders: Map<TradingType, TradersWayUseCase<out Deal>>,
            ): DealsSocketInteractor = provideDealsSocketInteractor(
                webSocketUseCase,
                dealsInitializeController,
                demoAlriLixUseCase,
                gson,
                dealMapper,
                dealLoaders
            )
        }
    }

    /**
     * Metro factory for the TradingDealsFilter that four other builders in this object consume. It
     * holds three providers.
     */
    class TradingDealsFilterFactory private constructor(
        private val tabManager: Provider<AssetSelectionManager>,
        private val expirationsManager: Provider<ExpirationsManager>,
        private val accountTypeManager: Provider<AccountManager>
    ) : Factory<TradingDealsFilter> {
        /**
         * Resolves asset selection, expirations and account type in that order on each call, then
         * builds a new filter through create.
         */
        override fun invoke(): TradingDealsFilter =
            create(
                tabManager.invoke(),
                expirationsManager.invoke(),
                accountTypeManager.invoke()
            )

        companion object {
            // The provider-taking builder here is named createProvider, so create keeps only the
            // instance-taking form. This differs from the factories that overload create.
            @JvmStatic
            fun createProvider(
                tabManager: Provider<AssetSelectionManager>,
                expirationsManager: Provider<ExpirationsManager>,
                accountTypeManager: Provider<AccountManager>
            ): Factory<TradingDealsFilter> = TradingDealsFilterFactory(
                tabManager,
                expirationsManager,
                accountTypeManager
            )

            // Calls provideTradingDealsFilter with the given instances.
            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                expirationsManager: ExpirationsManager,
                accountTypeManager: AccountManager
            ): TradingDealsFilter = provideTradingDealsFilter(
                tabManager,
                expirationsManager,
                accountTypeManager
            )
        }
    }

    /**
     * Metro factory for DealsAnalytics, holding one Provider for each of its four inputs.
     */
    class UserEventAnalyticsFactory private constructor(
        private val userEventCatcher: Provider<AnalyticsEventSender>,
        private val chartTypeController: Provider<ChartTypeController>,
        private val indicatorConfigsUseCase: Provider<IndicatorConfigController>,
        private val currentAssetDrawingToolsRepository: Provider<CurrentAssetDrawingToolsRepository>
    ) : Factory<DealsAnalytics> {
        /**
         * Resolves the event sender, chart type controller, indicator config controller and
         * drawing-tools repository in that order. It then builds a new DealsAnalytics through
         * create.
         */
        override fun invoke(): DealsAnalytics =
            create(
                userEventCatcher.invoke(),
                chartTypeController.invoke(),
                indicatorConfigsUseCase.invoke(),
                currentAssetDrawingToolsRepository.invoke()
            )

        companion object {
            // Returns a new UserEventAnalyticsFactory over the given providers; none of them is
            // called here.
            @JvmStatic
            fun createProvider(
                userEventCatcher: Provider<AnalyticsEventSender>,
                chartTypeController: Provider<ChartTypeController>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>,
                currentAssetDrawingToolsRepository: Provider<CurrentAssetDrawingToolsRepository>
            ): Factory<DealsAnalytics> = UserEventAnalyticsFactory(
                userEventCatcher,
                chartTypeController,
                indicatorConfigsUseCase,
                currentAssetDrawingToolsRepository
            )

            // Delegates to provideUserEventAnalytics so both build paths go through one function.
            @JvmStatic
            fun create(
                userEventCatcher: AnalyticsEventSender,
                chartTypeController: ChartTypeController,
                indicatorConfigsUseCase: IndicatorConfigController,
                currentAssetDrawingToolsRepository: CurrentAssetDrawingToolsRepository
            ): DealsAnalytics = provideUserEventAnalytics(
                userEventCatcher,
                chartTypeController,
                indicatorConfigsUseCase,
                currentAssetDrawingToolsRepository
            )
        }
    }

    /**
     * Metro factory that yields OptionDealsFilter from a single BlitzAvailability provider.
     */
    class BlitzAvailabilityFactory private constructor(
        private val blitzAvailabilityUseCase: Provider<BlitzAvailability>
    ) : Factory<OptionDealsFilter> {
        /**
         * Resolves the one provider on each call and builds a new filter from it.
         */
        override fun invoke(): OptionDealsFilter = create(blitzAvailabilityUseCase.invoke())

        companion object {
            // Provider-taking overload; the two create functions here differ only in whether the
            // argument is wrapped in Provider.
            @JvmStatic
            fun create(
                blitzAvailabilityUseCase: Provider<BlitzAvailability>,
            ): Factory<OptionDealsFilter> = BlitzAvailabilityFactory(blitzAvailabilityUseCase)

            // Delegates to provideOptionDealsFilter.
            @JvmStatic
            fun create(blitzAvailabilityUseCase: BlitzAvailability): OptionDealsFilter =
                provideOptionDealsFilter(blitzAvailabilityUseCase)
        }
    }

    /**
     * Metro factory that yields HistoryDealsRepository from a provider of the whole
     * per-TradingType history loader map.
     */
    class HistoryDealsLoadersFactory private constructor(
        private val historyDealsLoaders: Provider<Map<TradingType, HistoryDealsLoader<*>>>
    ) : Factory<HistoryDealsRepository> {
        /**
         * The map comes from a single provider call per invoke(). The repository gets whatever map
         * the provider returns at that moment, including an empty one.
         */
        override fun invoke(): HistoryDealsRepository = create(historyDealsLoaders.invoke())

        companion object {
            // Wraps the map provider in a new factory without resolving it.
            @JvmStatic
            fun create(
                historyDealsLoaders: Provider<Map<TradingType, HistoryDealsLoader<*>>>
            ): Factory<HistoryDealsRepository> = HistoryDealsLoadersFactory(historyDealsLoaders)

            // Delegates to provideHistoryDealsRepository with an already resolved map.
            @JvmStatic
            fun create(historyDealsLoaders: Map<TradingType, HistoryDealsLoader<*>>): HistoryDealsRepository =
                provideHistoryDealsRepository(historyDealsLoaders)
        }
    }

    /**
     * Metro factory that yields DealsSumsCalculator from a provider of the per-TradingType loader
     * map.
     */
    class DealLoadersFactory private constructor(
        private val dealLoaders: Provider<Map<TradingType, TradersWayUseCase<out Deal>>>
    ) : Factory<DealsSumsCalculator> {
        /**
         * Resolves the loader map on each call and builds a new calculator through create.
         */
        override fun invoke(): DealsSumsCalculator = create(dealLoaders.invoke())

        companion object {
            // Wraps the map provider in a new factory; the map is not read until invoke().
            @JvmStatic
            fun createProvider(
                dealLoaders: Provider<Map<TradingType, TradersWayUseCase<out Deal>>>
            ): Factory<DealsSumsCalculator> =
                DealLoadersFactory(dealLoaders)

            // Delegates to provideDealsSumsCalculator.
            @JvmStatic
            fun create(dealLoaders: Map<TradingType, TradersWayUseCase<out Deal>>): DealsSumsCalculator =
                provideDealsSumsCalculator(dealLoaders)
        }
    }

    /**
     * Metro factory that yields DealsMetaGroupViewModel from a DealsMetaGroupViewModel2 provider.
     */
    class DealsMetaGroupFactory private constructor(
        private val dealsMetaGroupRepository: Provider<DealsMetaGroupViewModel2>
    ) : Factory<DealsMetaGroupViewModel> {
        /**
         * Resolves the repository provider on each call and wraps the result in a new view model.
         */
        override fun invoke(): DealsMetaGroupViewModel = create(dealsMetaGroupRepository.invoke())

        companion object {
            // Builds the factory around the provider without calling it.
            @JvmStatic
            fun createProvider(dealsMetaGroupRepository: Provider<DealsMetaGroupViewModel2>): Factory<DealsMetaGroupViewModel> =
                DealsMetaGroupFactory(dealsMetaGroupRepository)

            // Delegates to provideDealsMetaGroup.
            @JvmStatic
            fun create(dealsMetaGroupRepository: DealsMetaGroupViewModel2): DealsMetaGroupViewModel =
                provideDealsMetaGroup(dealsMetaGroupRepository)
        }
    }

    /**
     * Metro factory for BinaryDealCreator. Its DealsSocketInteractor also arrives through a
     * Provider. Each invoke() therefore asks the graph for an interactor, and whether that is a
     * new one depends on how that provider is bound.
     */
    class RiskFreeDealsFactory private constructor(
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val accountTypeManager: Provider<AccountManager>,
        private val dealsSocketInteractor: Provider<DealsSocketInteractor>,
        private val riskFreeTradesUseCase: Provider<RiskFreeTradesUseCase>,
        private val assetsEnabledUseCase: Provider<AssetAvailabilityChecker>
    ) : Factory<BinaryDealCreator> {
        /**
         * Resolves all five providers in constructor order, then builds a new creator through
         * create.
         */
        override fun invoke(): BinaryDealCreator = create(
            serverTimeProvider.invoke(),
            accountTypeManager.invoke(),
            dealsSocketInteractor.invoke(),
            riskFreeTradesUseCase.invoke(),
            assetsEnabledUseCase.invoke()
        )

        companion object {
            // Stores the five providers in a new RiskFreeDealsFactory; none is called here.
            @JvmStatic
            fun create(
                serverTimeProvider: Provider<ServerTimeProvider>,
                accountTypeManager: Provider<AccountManager>,
                dealsSocketInteractor: Provider<DealsSocketInteractor>,
                riskFreeTradesUseCase: Provider<RiskFreeTradesUseCase>,
                assetsEnabledUseCase: Provider<AssetAvailabilityChecker>
            ): Factory<BinaryDealCreator> = RiskFreeDealsFactory(
                serverTimeProvider,
                accountTypeManager,
                dealsSocketInteractor,
                riskFreeTradesUseCase,
                assetsEnabledUseCase
            )

            // Delegates to provideRiskFreeDeals with resolved instances.
            @JvmStatic
            fun create(
                serverTimeProvider: ServerTimeProvider,
                accountTypeManager: AccountManager,
                dealsSocketInteractor: DealsSocketInteractor,
                riskFreeTradesUseCase: RiskFreeTradesUseCase,
                assetsEnabledUseCase: AssetAvailabilityChecker
            ): BinaryDealCreator = provideRiskFreeDeals(
                serverTimeProvider,
                accountTypeManager,
                dealsSocketInteractor,
                riskFreeTradesUseCase,
                assetsEnabledUseCase
            )
        }
    }

    /**
     * Object factory for DealMapper. Since there are no inputs, one shared factory instance can
     * serve every request.
     */
    object DealMapperFactory : Factory<DealMapper> {
        /**
         * Delegates to provideDealMapper, so a new DealMapper is constructed on each call.
         */
        @JvmStatic
        fun create(): DealMapper = provideDealMapper()

        /**
         * Returns this object itself, as there are no providers to capture.
         */
        @JvmStatic
        fun createProvider(): Factory<DealMapper> = this

        /**
         * Goes through create, so graph requests and direct calls build the mapper the same way.
         */
        override fun invoke(): DealMapper = create()
    }

    /**
     * Metro factory for ClickStreamTracker, holding one Provider for each of its five inputs.
     */
    class ClickStreamTrackerFactory private constructor(
        private val tabManager: Provider<AssetSelectionManager>,
        private val accountTypeManager: Provider<AccountManager>,
        private val clickStreamEventRepository: Provider<ClickStreamEventRepository>,
        private val expirationsManager: Provider<ExpirationsManager>,
        private val timeZoneDateFormatter: Provider<TimeZoneDateFormatter>
    ) : Factory<ClickStreamTracker> {
        /**
         * Resolves asset selection, account type, event repository, expirations and the date
         * formatter in that order, then builds through create.
         */
        override fun invoke(): ClickStreamTracker = create(
            tabManager.invoke(),
            accountTypeManager.invoke(),
            clickStreamEventRepository.invoke(),
            expirationsManager.invoke(),
            timeZoneDateFormatter.invoke()
        )

        companion object {
            // Provider-taking overload that returns a new ClickStreamTrackerFactory without
            // resolving anything.
            @JvmStatic
            fun create(
                tabManager: Provider<AssetSelectionManager>,
                accountTypeManager: Provider<AccountManager>,
                clickStreamEventRepository: Provider<ClickStreamEventRepository>,
                expirationsManager: Provider<ExpirationsManager>,
                timeZoneDateFormatter: Provider<TimeZoneDateFormatter>
            ): Factory<ClickStreamTracker> = ClickStreamTrackerFactory(
                tabManager,
                accountTypeManager,
                clickStreamEventRepository,
                expirationsManager,
                timeZoneDateFormatter
            )

            // Delegates to provideClickStreamTracker with resolved instances.
            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                accountTypeManager: AccountManager,
                clickStreamEventRepository: ClickStreamEventRepository,
                expirationsManager: ExpirationsManager,
                timeZoneDateFormatter: TimeZoneDateFormatter
            ): ClickStreamTracker = provideClickStreamTracker(
                tabManager,
                accountTypeManager,
                clickStreamEventRepository,
                expirationsManager,
                timeZoneDateFormatter
            )
        }
    }

    /**
     * Metro factory for BinDealsViewModel. Its TradingDealsFilter arrives through a Provider,
     * which TradingDealsFilterFactory can supply.
     */
    class BinDealsFactory private constructor(
        private val tabManager: Provider<AssetSelectionManager>,
        private val dealsManager: Provider<DealsManager>,
        private val accountTypeManager: Provider<AccountManager>,
        private val tradingDealsFilter: Provider<TradingDealsFilter>
    ) : Factory<BinDealsViewModel> {
        /**
         * Resolves the four providers on each call and builds a new view model through create.
         */
        override fun invoke(): BinDealsViewModel = create(
            tabManager.invoke(),
            dealsManager.invoke(),
            accountTypeManager.invoke(),
            tradingDealsFilter.invoke()
        )

        companion object {
            // Provider-taking overload that only stores the providers in a new BinDealsFactory.
            @JvmStatic
            fun create(
                tabManager: Provider<AssetSelectionManager>,
                dealsManager: Provider<DealsManager>,
                accountTypeManager: Provider<AccountManager>,
                tradingDealsFilter: Provider<TradingDealsFilter>
            ): Factory<BinDealsViewModel> = BinDealsFactory(
                tabManager,
                dealsManager,
                accountTypeManager,
                tradingDealsFilter
            )

            // Delegates to provideDealsInitializer, which is the function that actually constructs
            // the BinDealsViewModel.
            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                dealsManager: DealsManager,
                accountTypeManager: AccountManager,
                tradingDealsFilter: TradingDealsFilter,
            ): BinDealsViewModel = provideDealsInitializer(
                tabManager,
                dealsManager,
                accountTypeManager,
                tradingDealsFilter
            )
        }
    }

    /**
     * Metro factory for TournamentDealCreator. Like RiskFreeDealsFactory, it receives the socket
     * interactor through a Provider.
     */
    class OpenDealsFactory private constructor(
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val expirationsManager: Provider<ExpirationsManager>,
        private val accountTypeManager: Provider<AccountManager>,
        private val dealsSocketInteractor: Provider<DealsSocketInteractor>,
        private val assetsEnabledUseCase: Provider<AssetAvailabilityChecker>
    ) : Factory<TournamentDealCreator> {
        /**
         * Resolves all five providers in constructor order on each call, then builds through
         * create.
         */
        override fun invoke(): TournamentDealCreator = create(
            serverTimeProvider.invoke(),
            expirationsManager.invoke(),
            accountTypeManager.invoke(),
            dealsSocketInteractor.invoke(),
            assetsEnabledUseCase.invoke()
        )

        companion object {
            // Provider-taking overload that returns a new OpenDealsFactory holding the unresolved
            // providers.
            @JvmStatic
            fun create(
                serverTimeProvider: Provider<ServerTimeProvider>,
                expirationsManager: Provider<ExpirationsManager>,
                accountTypeManager: Provider<AccountManager>,
                dealsSocketInteractor: Provider<DealsSocketInteractor>,
                assetsEnabledUseCase: Provider<AssetAvailabilityChecker>
            ): Factory<TournamentDealCreator> = OpenDealsFactory(
                serverTimeProvider,
                expirationsManager,
                accountTypeManager,
                dealsSocketInteractor,
                assetsEnabledUseCase
            )

            // Delegates to provideOpenDealsUseCase with resolved instances.
            @JvmStatic
            fun create(
                serverTimeProvider: ServerTimeProvider,
                expirationsManager: ExpirationsManager,
                accountTypeManager: AccountManager,
                dealsSocketInteractor: DealsSocketInteractor,
                assetsEnabledUseCase: AssetAvailabilityChecker
            ): TournamentDealCreator = provideOpenDealsUseCase(
                serverTimeProvider,
                expirationsManager,
                accountTypeManager,
                dealsSocketInteractor,
                assetsEnabledUseCase
            )
        }
    }

    /**
     * Metro factory for DealsRangeCalculator, built over the deals manager, account type and the
     * shared TradingDealsFilter providers.
     */
    class ChartDealsFactory private constructor(
        private val dealsManager: Provider<DealsManager>,
        private val accountTypeManager: Provider<AccountManager>,
        private val tradingDealsFilter: Provider<TradingDealsFilter>
    ) : Factory<DealsRangeCalculator> {
        /**
         * Resolves the three providers in order on each call and builds a new calculator through
         * create.
         */
        override fun invoke(): DealsRangeCalculator = create(
            dealsManager.invoke(),
            accountTypeManager.invoke(),
            tradingDealsFilter.invoke()
        )

        companion object {
            // Wraps the three providers in a new ChartDealsFactory; none is resolved until
            // invoke().
            @JvmStatic
            fun createProvider(
                dealsManager: Provider<DealsManager>,
                accountTypeManager: Provider<AccountManager>,
                tradingDealsFilter: Provider<TradingDealsFilter>
            ): Factory<DealsRangeCalculator> = ChartDealsFactory(
                dealsManager,
                accountTypeManager,
                tradingDealsFilter
            )

            // Delegates to provideChartDeals, keeping a single construction path for
            // DealsRangeCalculator.
            @JvmStatic
            fun create(
                dealsManager: DealsManager,
                accountTypeManager: AccountManager,
                tradingDealsFilter: TradingDealsFilter
            ): DealsRangeCalculator = provideChartDeals(
                dealsManager,
                accountTypeManager,
                tradingDealsFilter
            )
        }
    }
}
