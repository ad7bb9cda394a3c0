/*
 * Wires the calendar feature's objects: top-level create functions call constructors directly, and
 * every nested factory ends up in one of them. A nested class factory holds one provider per
 * dependency. Its create stores those providers unresolved, and its invoke calls them in the
 * written argument order and hands the results to newInstance, so each invoke builds a new
 * instance. CalendarAssetsUseCase and CalendarItemMapper are inputs to several other builders, and
 * CryptoRepository feeds the image loader, crypto availability and CalendarDetailsRepository.
 * FeatureToggleUseCase flows into CalendarAvailabilityUseCase, which in turn feeds
 * CryptoAvailabilityUseCase and CalendarAvailabilityMapper.
 */
package app.calendar.di

import DdgvPVCSmGo.bIkbfHAouqI2
import app.asset.state.AssetItemFactory
import app.assets.AssetSelectionManager
import app.assets.list.CalendarApiService
import app.assets.list.CalendarAssetsUseCase
import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarItemMapper
import app.assets.list.CalendarUnseenState
import app.assets.list.FeatureToggleUseCase
import app.assets.list.UnseenCalendarCount
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.AssetAvailabilityUseCase
import app.assets.usecase.TradingAssetsStore
import app.calendar.state.CalendarStateMapper
import app.calendar.tabs.TabStateProvider
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.BridaViaStateMapper
import app.calendar.viewmodel.CalendarLoadRunner
import app.calendar.viewmodel.CalendarSettingsInfoProvider
import app.calendar.viewmodel.DayItemsMapper
import app.calendar.viewmodel.EconomicDateProvider
import app.calendar.viewmodel.EconomicEventsUseCase
import app.cookies.TradingApiServices
import calveRio.CryptoAvailabilityUseCase
import app.crypto.CryptoRepository
import app.crypto.calendar.CryptoStateMapper
import app.datetime.DateFormatter
import features.FeatureToggle
import app.sheet.SheetController
import app.status.StatusUseCase
import calendar.main.CalendarAvailabilityMapper
import calendar.preview.CalendarPreviewMapper
import calendar.preview2.CalendarSheetOpener
import calendar.sync.CalendarDetailsRepository
import calendar.sync.CalendarImageLoader
import entitydetails.AssetButtonMapper
import app.core.functional.g5E0V083wXFXqSx18Mpt
import kotlin.jvm.JvmStatic
import trading.state.TradingStateProvider
import uTxCJvZJ5VZbZO.vY4HVs95qt

/**
 * Provides the calendar feature's dependencies. Each nested factory resolves its
 * dependencies from providers and builds its type through the matching function here.
 */
object CalendarDependencyFactory {
    /**
     * Passes its four arguments by position, so their order must match
     * CalendarAvailabilityUseCase's constructor. The FeatureToggleUseCase built by
     * createCalendarFeatureToggle arrives here as calendarAvailabilityConfig. The result is the
     * input to createCryptoAvailabilityRepository and createCalendarAvailabilityChecker.
     */
    fun createCalendarAvailabilityUseCase(
        assetAvailabilityUseCase: AssetAvailabilityUseCase,
        statusUseCase: StatusUseCase,
        tradingStateUseCase: TradingStateProvider,
        calendarAvailabilityConfig: FeatureToggleUseCase,
    ): CalendarAvailabilityUseCase = CalendarAvailabilityUseCase(
        assetAvailabilityUseCase,
        statusUseCase,
        tradingStateUseCase,
        calendarAvailabilityConfig
    )

    /**
     * Returns a CalendarApiService wrapping the given TradingApiServices. The return type is
     * inferred from the constructor, so changing the constructed class must agree with the type
     * CalendarApiServiceFactory declares.
     */
    fun createCalendarApiDataSource(apiServiceProvider: TradingApiServices) =
        CalendarApiService(
            apiService = apiServiceProvider
        )

    /**
     * Takes no inputs, so every call yields a new EconomicDateProvider;
     * EconomicDateProviderFactory relies on this to work as a dependency-free object.
     */
    fun createEconomicDateProvider() = EconomicDateProvider()

    /**
     * Builds a CryptoAvailabilityUseCase by position from the crypto repository and the calendar
     * availability use case, so a CalendarAvailabilityUseCase has to exist first.
     */
    fun createCryptoAvailabilityRepository(
        cryptoRepository: CryptoRepository,
        calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
    ): CryptoAvailabilityUseCase = CryptoAvailabilityUseCase(
        cryptoRepository,
        calendarAvailabilityUseCase
    )

    /**
     * Gives CryptoStateMapper an item mapper; CalendarCardViewMapperFactory is the only caller in
     * this object.
     */
    fun createCryptoStateMapper(calendarCardMapper: CalendarItemMapper) = CryptoStateMapper(
        calendarCardMapper = calendarCardMapper
    )

    /**
     * Returns a CalendarStateMapper assembled from five collaborators and is reached through
     * CalendarItemsFactory. Two of its inputs, the item mapper and the asset button mapper, are
     * themselves built from a CalendarAssetsUseCase, which is also passed in directly here.
     */
    fun createCalendarDayViewModel(
        dateFormatter: DateFormatter,
        calendarCardMapper: CalendarItemMapper,
        cryptoPostImageUseCase: CalendarImageLoader,
        calendarAssetsUseCase: CalendarAssetsUseCase,
        assetButtonMapper: AssetButtonMapper,
    ): CalendarStateMapper = CalendarStateMapper(
        dateFormatter = dateFormatter,
        calendarCardMapper = calendarCardMapper,
        cryptoPostImageUseCase = cryptoPostImageUseCase,
        calendarAssetsUseCase = calendarAssetsUseCase,
        assetButtonMapper = assetButtonMapper
    )

    /**
     * Returns a new TabStateProvider with no dependencies; TabStateProviderFactory calls it on
     * every invoke.
     */
    fun createCalendarNavigator() = TabStateProvider()

    /**
     * Builds the CalendarImageLoader that CalendarStateMapper receives as cryptoPostImageUseCase.
     * It is backed by the same CryptoRepository type that crypto availability and
     * CalendarDetailsRepository use.
     */
    fun createCalendarImageLoader(cryptoRepository: CryptoRepository) =
        CalendarImageLoader(
            cryptoRepository = cryptoRepository
        )

    /**
     * BridaViaStateMapper receives EconomicDateProvider and DayItemsMapper along with a context
     * and a formatter. EconomicDayItemsMapperFactory resolves each one through its own provider.
     */
    fun createBridaViaStateMapper(
        context: android.content.Context,
        dateFormatter: DateFormatter,
        economicDateProvider: EconomicDateProvider,
        dayItemsMapper: DayItemsMapper,
    ) = BridaViaStateMapper(
        context = context,
        dateFormatter = dateFormatter,
        economicDateProvider = economicDateProvider,
        dayItemsMapper = dayItemsMapper
    )

    /**
     * Builds a CalendarSettingsInfoProvider from a context alone; EconomicLocalSourceFactory
     * resolves that context through its provider at invoke time.
     */
    fun createCalendarSettingsInfoProvider(context: android.content.Context) =
        CalendarSettingsInfoProvider(
            context = context
        )

    /**
     * This returns DayItemsMapper, the type that BridaViaStateMapper takes as dayItemsMapper.
     */
    fun createEconomicRepositoryImpl(context: android.content.Context) = DayItemsMapper(
        context = context
    )

    /**
     * Wraps FeatureToggle in the FeatureToggleUseCase that createCalendarAvailabilityUseCase
     * consumes as its calendarAvailabilityConfig argument.
     */
    fun createCalendarFeatureToggle(featureToggle: FeatureToggle) = FeatureToggleUseCase(
        featureToggle = featureToggle
    )

    /**
     * Builds the CalendarItemMapper, which needs a CalendarAssetsUseCase. The assets use case must
     * therefore be resolvable before any builder that consumes CalendarItemMapper:
     * CryptoStateMapper, CalendarPreviewMapper, CalendarStateMapper and EconomicEventsUseCase.
     */
    fun createCalendarCardMapper(
        context: android.content.Context,
        calendarAssetsUseCase: CalendarAssetsUseCase,
        dateFormatter: DateFormatter,
    ) = CalendarItemMapper(
        context = context,
        calendarAssetsUseCase = calendarAssetsUseCase,
        dateFormatter = dateFormatter
    )

    /**
     * Returns an EconomicEventsUseCase built from the given scope, the CalendarLoadRunner, an
     * AssetSelectionManager, the item mapper and the EconomicDateProvider;
     * EconomicCalendarViewModelFactory reaches it.
     */
    fun createEconomicTabViewModel(
        scope: bIkbfHAouqI2,
        economicRepository: CalendarLoadRunner,
        tabManager: AssetSelectionManager,
        calendarCardMapper: CalendarItemMapper,
        economicDateProvider: EconomicDateProvider,
    ) = EconomicEventsUseCase(
        scope = scope,
        economicRepository = economicRepository,
        tabManager = tabManager,
        calendarCardMapper = calendarCardMapper,
        economicDateProvider = economicDateProvider
    )

    /**
     * Wraps a CalendarUnseenState in an UnseenCalendarCount, using the state object exactly as
     * supplied.
     */
    fun createUnseenCalendarRepository(unseenCalendarUseCase: CalendarUnseenState) =
        UnseenCalendarCount(
            unseenCalendarUseCase = unseenCalendarUseCase
        )

    /**
     * Returns a CalendarDetailsRepository that pairs the CalendarLoadRunner with the
     * CryptoRepository; CryptoEconomicUseCaseFactory reaches it.
     */
    fun createEconomicCryptoUseCase(
        economicRepository: CalendarLoadRunner,
        cryptoRepository: CryptoRepository,
    ) = CalendarDetailsRepository(
        economicRepository = economicRepository,
        cryptoRepository = cryptoRepository
    )

    /**
     * Returns a CalendarAvailabilityMapper over the given CalendarAvailabilityUseCase, which
     * itself was built from asset availability, status, trading state and the feature toggle use
     * case.
     */
    fun createCalendarAvailabilityChecker(calendarAvailabilityUseCase: CalendarAvailabilityUseCase) =
        CalendarAvailabilityMapper(
            calendarAvailabilityUseCase = calendarAvailabilityUseCase
        )

    /**
     * Returns a CalendarPreviewMapper that, like CryptoStateMapper, takes the item mapper as its
     * single input.
     */
    fun createCalendarEventMapper(calendarCardMapper: CalendarItemMapper) = CalendarPreviewMapper(
        calendarCardMapper = calendarCardMapper
    )

    /**
     * Returns a CalendarSheetOpener that combines trading state with the sheet controller;
     * TradingSheetUseCaseFactory resolves both when invoked.
     */
    fun createTradingStateSheet(
        tradingStateUseCase: TradingStateProvider,
        sheetController: SheetController,
    ) = CalendarSheetOpener(
        tradingStateUseCase = tradingStateUseCase,
        sheetController = sheetController
    )

    /**
     * Builds the CalendarAssetsUseCase from the trading assets store and the availability checker.
     * It is the shared input of the item mapper, the asset button mapper and CalendarStateMapper.
     */
    fun createCalendarAssetsUseCase(
        assetsUseCase: TradingAssetsStore,
        assetsEnabledUseCase: AssetAvailabilityChecker,
    ) = CalendarAssetsUseCase(
        assetsUseCase = assetsUseCase,
        assetsEnabledUseCase = assetsEnabledUseCase
    )

    /**
     * Returns an AssetButtonMapper from the CalendarAssetsUseCase and an AssetItemFactory, which
     * is passed in as assetsMapper.
     */
    fun createAssetButtonMapper(
        calendarAssetsUseCase: CalendarAssetsUseCase,
        assetsMapper: AssetItemFactory,
    ) = AssetButtonMapper(
        calendarAssetsUseCase = calendarAssetsUseCase,
        assetsMapper = assetsMapper
    )

    /**
     * Holds one provider and returns a new CalendarApiService on each invoke. The private
     * constructor leaves create as the only way to obtain an instance.
     */
    class CalendarApiServiceFactory private constructor(
        private val apiServiceProvider: vY4HVs95qt<TradingApiServices>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarApiService> {
        // Companion members act as the class's static entry points, and @JvmStatic also exposes
        // each one as a static method to Java callers.
        companion object {
            /**
             * Builds directly from an already resolved TradingApiServices. Invoke routes through
             * here as well, so both paths share createCalendarApiDataSource.
             */
            @JvmStatic
            public fun newInstance(
                apiServiceProvider: TradingApiServices,
            ): CalendarApiService = createCalendarApiDataSource(
                apiServiceProvider = apiServiceProvider
            )

            /**
             * Stores the provider without calling it, so TradingApiServices is resolved only when
             * invoke runs, and again on every later invoke.
             */
            @JvmStatic
            public fun create(
                apiServiceProvider: vY4HVs95qt<TradingApiServices>,
            ): g5E0V083wXFXqSx18Mpt<CalendarApiService> = CalendarApiServiceFactory(
                apiServiceProvider = apiServiceProvider,
            )
        }

        // Calls the provider once per invoke and builds a new service from its result. Whether
        // repeated calls share one TradingApiServices depends on what the provider returns.
        override operator fun invoke(): CalendarApiService = newInstance(
            apiServiceProvider = apiServiceProvider.invoke()
        )
    }

    /**
     * Keeps five providers, one per CalendarStateMapper input. CalendarAssetsUseCase is requested
     * here and may also sit inside the resolved item mapper and button mapper, so one invoke can
     * hold the same or separate assets use cases depending on those providers.
     */
    class CalendarItemsFactory private constructor(
        private val dateFormatterProvider: vY4HVs95qt<DateFormatter>,
        private val calendarCardMapperProvider: vY4HVs95qt<CalendarItemMapper>,
        private val cryptoPostImageUseCaseProvider: vY4HVs95qt<CalendarImageLoader>,
        private val calendarAssetsUseCaseProvider: vY4HVs95qt<CalendarAssetsUseCase>,
        private val assetButtonMapperProvider: vY4HVs95qt<AssetButtonMapper>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarStateMapper> {
        companion object {
            /**
             * Forwards to createCalendarDayViewModel, which returns a CalendarStateMapper.
             * Arguments are passed by name, so their listed order does not affect which parameter
             * each one fills.
             */
            @JvmStatic
            public fun newInstance(
                dateFormatter: DateFormatter,
                calendarCardMapper: CalendarItemMapper,
                cryptoPostImageUseCase: CalendarImageLoader,
                calendarAssetsUseCase: CalendarAssetsUseCase,
                assetButtonMapper: AssetButtonMapper,
            ): CalendarStateMapper = createCalendarDayViewModel(
                dateFormatter = dateFormatter,
                calendarCardMapper = calendarCardMapper,
                cryptoPostImageUseCase = cryptoPostImageUseCase,
                calendarAssetsUseCase = calendarAssetsUseCase,
                assetButtonMapper = assetButtonMapper
            )

            /**
             * These parameters carry provider objects rather than values. They are stored in the
             * fields ending in Provider, and nothing is resolved until invoke.
             */
            @JvmStatic
            public fun create(
                dateFormatter: vY4HVs95qt<DateFormatter>,
                calendarCardMapper: vY4HVs95qt<CalendarItemMapper>,
                cryptoPostImageUseCase: vY4HVs95qt<CalendarImageLoader>,
                calendarAssetsUseCase: vY4HVs95qt<CalendarAssetsUseCase>,
                assetButtonMapper: vY4HVs95qt<AssetButtonMapper>,
            ): g5E0V083wXFXqSx18Mpt<CalendarStateMapper> = CalendarItemsFactory(
                dateFormatterProvider = dateFormatter,
                calendarCardMapperProvider = calendarCardMapper,
                cryptoPostImageUseCaseProvider = cryptoPostImageUseCase,
                calendarAssetsUseCaseProvider = calendarAssetsUseCase,
                assetButtonMapperProvider = assetButtonMapper,
            )
        }

        /**
         * Calls the five providers in written order, dateFormatter first and assetButtonMapper
         * last, then builds a new CalendarStateMapper from the results.
         */
        override operator fun invoke(): CalendarStateMapper = newInstance(
            dateFormatter = dateFormatterProvider(),
            calendarCardMapper = calendarCardMapperProvider(),
            cryptoPostImageUseCase = cryptoPostImageUseCaseProvider(),
            calendarAssetsUseCase = calendarAssetsUseCaseProvider(),
            assetButtonMapper = assetButtonMapperProvider()
        )
    }

    /**
     * Needs no dependencies, so it is a single object rather than a class with providers, and
     * create hands back that same object every time.
     */
    object TabStateProviderFactory : g5E0V083wXFXqSx18Mpt<TabStateProvider> {
        /**
         * Each call constructs a new TabStateProvider, even though the factory itself is one
         * shared object.
         */
        @JvmStatic
        public fun newInstance(): TabStateProvider = createCalendarNavigator()

        /**
         * Returns the object itself; it captures no state, so every caller receives the identical
         * factory.
         */
        @JvmStatic
        public fun create(): g5E0V083wXFXqSx18Mpt<TabStateProvider> = TabStateProviderFactory

        /**
         * Delegates to newInstance, so invoke also yields a new TabStateProvider on every call.
         */
        override operator fun invoke(): TabStateProvider = newInstance()
    }

    /**
     * Builds a CalendarAvailabilityMapper from one provider, which supplies the availability use
     * case at invoke time.
     */
    class CalendarAvailabilityMapperFactory private constructor(
        private val calendarAvailabilityUseCaseProvider: vY4HVs95qt<CalendarAvailabilityUseCase>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarAvailabilityMapper> {
        companion object {
            /**
             * Maps straight to createCalendarAvailabilityChecker, which returns a
             * CalendarAvailabilityMapper.
             */
            @JvmStatic
            public fun newInstance(
                calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
            ): CalendarAvailabilityMapper = createCalendarAvailabilityChecker(
                calendarAvailabilityUseCase = calendarAvailabilityUseCase
            )

            /**
             * Wraps the provider in a new factory instance, so calling create twice yields two
             * factories over the same provider.
             */
            @JvmStatic
            public fun create(
                calendarAvailabilityUseCase: vY4HVs95qt<CalendarAvailabilityUseCase>,
            ): g5E0V083wXFXqSx18Mpt<CalendarAvailabilityMapper> =
                CalendarAvailabilityMapperFactory(
                    calendarAvailabilityUseCaseProvider = calendarAvailabilityUseCase,
                )
        }

        /**
         * Resolves the availability use case on each invoke, so a provider that builds fresh
         * instances gives each mapper its own use case.
         */
        override operator fun invoke(): CalendarAvailabilityMapper = newInstance(
            calendarAvailabilityUseCase = calendarAvailabilityUseCaseProvider()
        )
    }

    /**
     * Produces an UnseenCalendarCount from a provider of CalendarUnseenState, resolving that state
     * anew on each invoke.
     */
    class UnseenCalendarCountFactory private constructor(
        private val unseenCalendarUseCaseProvider: vY4HVs95qt<CalendarUnseenState>,
    ) : g5E0V083wXFXqSx18Mpt<UnseenCalendarCount> {
        companion object {
            /**
             * Forwards to createUnseenCalendarRepository, which returns an UnseenCalendarCount.
             */
            @JvmStatic
            public fun newInstance(
                unseenCalendarUseCase: CalendarUnseenState,
            ): UnseenCalendarCount = createUnseenCalendarRepository(
                unseenCalendarUseCase = unseenCalendarUseCase
            )

            /**
             * Only stores the provider; CalendarUnseenState is not touched until invoke.
             */
            @JvmStatic
            public fun create(
                unseenCalendarUseCase: vY4HVs95qt<CalendarUnseenState>,
            ): g5E0V083wXFXqSx18Mpt<UnseenCalendarCount> = UnseenCalendarCountFactory(
                unseenCalendarUseCaseProvider = unseenCalendarUseCase,
            )
        }

        /**
         * Calls the provider and then builds. If the provider throws, no UnseenCalendarCount is
         * created and the exception reaches the caller of invoke.
         */
        override operator fun invoke(): UnseenCalendarCount = newInstance(
            unseenCalendarUseCase = unseenCalendarUseCaseProvider()
        )
    }

    /**
     * Builds the CalendarImageLoader used as CalendarStateMapper's cryptoPostImageUseCase, from a
     * CryptoRepository provider.
     */
    class CryptoPostImageUseCaseFactory private constructor(
        private val cryptoRepositoryProvider: vY4HVs95qt<CryptoRepository>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarImageLoader> {
        companion object {
            /**
             * Routes through createCalendarImageLoader, so direct and provider-based construction
             * produce the same kind of loader.
             */
            @JvmStatic
            public fun newInstance(
                cryptoRepository: CryptoRepository,
            ): CalendarImageLoader = createCalendarImageLoader(
                cryptoRepository = cryptoRepository
            )

            /**
             * Defers the CryptoRepository lookup until invoke.
             */
            @JvmStatic
            public fun create(
                cryptoRepository: vY4HVs95qt<CryptoRepository>,
            ): g5E0V083wXFXqSx18Mpt<CalendarImageLoader> = CryptoPostImageUseCaseFactory(
                cryptoRepositoryProvider = cryptoRepository,
            )
        }

        /**
         * Resolves the repository and returns a new CalendarImageLoader on each call.
         */
        override operator fun invoke(): CalendarImageLoader = newInstance(
            cryptoRepository = cryptoRepositoryProvider()
        )
    }

    /**
     * Combines two providers to build a CalendarSheetOpener, and resolves neither of them until
     * invoke.
     */
    class TradingSheetUseCaseFactory private constructor(
        private val tradingStateUseCaseProvider: vY4HVs95qt<TradingStateProvider>,
        private val sheetControllerProvider: vY4HVs95qt<SheetController>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarSheetOpener> {
        companion object {
            /**
             * Forwards both resolved values by name to createTradingStateSheet.
             */
            @JvmStatic
            public fun newInstance(
                tradingStateUseCase: TradingStateProvider,
                sheetController: SheetController,
            ): CalendarSheetOpener = createTradingStateSheet(
                tradingStateUseCase = tradingStateUseCase,
                sheetController = sheetController
            )

            /**
             * Stores the tradingStateUseCase and sheetController providers in the fields ending in
             * Provider.
             */
            @JvmStatic
            public fun create(
                tradingStateUseCase: vY4HVs95qt<TradingStateProvider>,
                sheetController: vY4HVs95qt<SheetController>,
            ): g5E0V083wXFXqSx18Mpt<CalendarSheetOpener> = TradingSheetUseCaseFactory(
                tradingStateUseCaseProvider = tradingStateUseCase,
                sheetControllerProvider = sheetController,
            )
        }

        /**
         * Resolves trading state before the sheet controller, following the written argument
         * order, then constructs a new CalendarSheetOpener.
         */
        override operator fun invoke(): CalendarSheetOpener = newInstance(
            tradingStateUseCase = tradingStateUseCaseProvider(),
            sheetController = sheetControllerProvider()
        )
    }

    /**
     * Builds the CalendarItemMapper from context, assets use case and date formatter providers. It
     * is the mapper that four other factories here request through their own providers.
     */
    class CalendarCardMapperFactory private constructor(
        private val contextProvider: vY4HVs95qt<android.content.Context>,
        private val calendarAssetsUseCaseProvider: vY4HVs95qt<CalendarAssetsUseCase>,
        private val dateFormatterProvider: vY4HVs95qt<DateFormatter>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarItemMapper> {
        companion object {
            /**
             * Passes the three values to createCalendarMapper's counterpart
             * createCalendarCardMapper, whose inferred return type is CalendarItemMapper.
             */
            @JvmStatic
            public fun newInstance(
                context: android.content.Context,
                calendarAssetsUseCase: CalendarAssetsUseCase,
                dateFormatter: DateFormatter,
            ): CalendarItemMapper = createCalendarCardMapper(
                context = context,
                calendarAssetsUseCase = calendarAssetsUseCase,
                dateFormatter = dateFormatter
            )

            /**
             * Holds the three providers without reading any of them, so creating the factory does
             * not yet need a context.
             */
            @JvmStatic
            public fun create(
                context: vY4HVs95qt<android.content.Context>,
                calendarAssetsUseCase: vY4HVs95qt<CalendarAssetsUseCase>,
                dateFormatter: vY4HVs95qt<DateFormatter>,
            ): g5E0V083wXFXqSx18Mpt<CalendarItemMapper> = CalendarCardMapperFactory(
                contextProvider = context,
                calendarAssetsUseCaseProvider = calendarAssetsUseCase,
                dateFormatterProvider = dateFormatter,
            )
        }

        /**
         * Resolves the context, then the assets use case, then the date formatter, and builds a
         * new CalendarItemMapper from them.
         */
        override operator fun invoke(): CalendarItemMapper = newInstance(
            context = contextProvider(),
            calendarAssetsUseCase = calendarAssetsUseCaseProvider(),
            dateFormatter = dateFormatterProvider()
        )
    }

    /**
     * Yields a DayItemsMapper from a context provider.
     */
    class DayItemsMapperFactory private constructor(
        private val contextProvider: vY4HVs95qt<android.content.Context>,
    ) : g5E0V083wXFXqSx18Mpt<DayItemsMapper> {
        companion object {
            /**
             * Forwards to createEconomicRepositoryImpl, which returns a DayItemsMapper.
             */
            @JvmStatic
            public fun newInstance(
                context: android.content.Context,
            ): DayItemsMapper = createEconomicRepositoryImpl(
                context = context
            )

            /**
             * Stores the context provider; the context itself is fetched later.
             */
            @JvmStatic
            public fun create(
                context: vY4HVs95qt<android.content.Context>,
            ): g5E0V083wXFXqSx18Mpt<DayItemsMapper> = DayItemsMapperFactory(
                contextProvider = context,
            )
        }

        /**
         * Fetches the context on each invoke and builds a new DayItemsMapper.
         */
        override operator fun invoke(): DayItemsMapper = newInstance(
            context = contextProvider()
        )
    }

    /**
     * Holds four providers, one for each argument createCalendarAvailabilityUseCase takes.
     */
    class CalendarAvailabilityUseCaseFactory private constructor(
        private val assetAvailabilityUseCaseProvider: vY4HVs95qt<AssetAvailabilityUseCase>,
        private val statusUseCaseProvider: vY4HVs95qt<StatusUseCase>,
        private val tradingStateUseCaseProvider: vY4HVs95qt<TradingStateProvider>,
        private val calendarAvailabilityConfigProvider: vY4HVs95qt<FeatureToggleUseCase>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarAvailabilityUseCase> {
        companion object {
            /**
             * Names each argument here, but createCalendarAvailabilityUseCase passes them on by
             * position, so its parameter order is what ties them to the constructor.
             */
            @JvmStatic
            public fun newInstance(
                assetAvailabilityUseCase: AssetAvailabilityUseCase,
                statusUseCase: StatusUseCase,
                tradingStateUseCase: TradingStateProvider,
                calendarAvailabilityConfig: FeatureToggleUseCase,
            ): CalendarAvailabilityUseCase = createCalendarAvailabilityUseCase(
                assetAvailabilityUseCase = assetAvailabilityUseCase,
                statusUseCase = statusUseCase,
                tradingStateUseCase = tradingStateUseCase,
                calendarAvailabilityConfig = calendarAvailabilityConfig
            )

            /**
             * Keeps the four providers unresolved until invoke.
             */
            @JvmStatic
            public fun create(
                assetAvailabilityUseCase: vY4HVs95qt<AssetAvailabilityUseCase>,
                statusUseCase: vY4HVs95qt<StatusUseCase>,
                tradingStateUseCase: vY4HVs95qt<TradingStateProvider>,
                calendarAvailabilityConfig: vY4HVs95qt<FeatureToggleUseCase>,
            ): g5E0V083wXFXqSx18Mpt<CalendarAvailabilityUseCase> =
                CalendarAvailabilityUseCaseFactory(
                    assetAvailabilityUseCaseProvider = assetAvailabilityUseCase,
                    statusUseCaseProvider = statusUseCase,
                    tradingStateUseCaseProvider = tradingStateUseCase,
                    calendarAvailabilityConfigProvider = calendarAvailabilityConfig,
                )
        }

        /**
         * Resolves asset availability, status, trading state and the toggle use case in that
         * order, then builds a new CalendarAvailabilityUseCase.
         */
        override operator fun invoke(): CalendarAvailabilityUseCase = newInstance(
            assetAvailabilityUseCase = assetAvailabilityUseCaseProvider(),
            statusUseCase = statusUseCaseProvider(),
            tradingStateUseCase = tradingStateUseCaseProvider(),
            calendarAvailabilityConfig = calendarAvailabilityConfigProvider()
        )
    }

    /**
     * Builds a CryptoAvailabilityUseCase, which needs a CalendarAvailabilityUseCase. That provider
     * is resolved on each invoke together with the crypto repository.
     */
    class CryptoAvailabilityUseCaseFactory private constructor(
        private val cryptoRepositoryProvider: vY4HVs95qt<CryptoRepository>,
        private val calendarAvailabilityUseCaseProvider: vY4HVs95qt<CalendarAvailabilityUseCase>,
    ) : g5E0V083wXFXqSx18Mpt<CryptoAvailabilityUseCase> {
        companion object {
            /**
             * Forwards to createCryptoAvailabilityRepository, which returns a
             * CryptoAvailabilityUseCase.
             */
            @JvmStatic
            public fun newInstance(
                cryptoRepository: CryptoRepository,
                calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
            ): CryptoAvailabilityUseCase = createCryptoAvailabilityRepository(
                cryptoRepository = cryptoRepository,
                calendarAvailabilityUseCase = calendarAvailabilityUseCase
            )

            /**
             * Stores the crypto repository and availability providers without resolving them.
             */
            @JvmStatic
            public fun create(
                cryptoRepository: vY4HVs95qt<CryptoRepository>,
                calendarAvailabilityUseCase: vY4HVs95qt<CalendarAvailabilityUseCase>,
            ): g5E0V083wXFXqSx18Mpt<CryptoAvailabilityUseCase> =
                CryptoAvailabilityUseCaseFactory(
                    cryptoRepositoryProvider = cryptoRepository,
                    calendarAvailabilityUseCaseProvider = calendarAvailabilityUseCase,
                )
        }

        /**
         * Resolves the repository before the availability use case; an exception in either one
         * stops construction.
         */
        override operator fun invoke(): CryptoAvailabilityUseCase = newInstance(
            cryptoRepository = cryptoRepositoryProvider(),
            calendarAvailabilityUseCase = calendarAvailabilityUseCaseProvider()
        )
    }

    /**
     * Builds the AssetButtonMapper that CalendarStateMapper receives, from the assets use case and
     * AssetItemFactory providers.
     */
    class AssetButtonMapperFactory private constructor(
        private val calendarAssetsUseCaseProvider: vY4HVs95qt<CalendarAssetsUseCase>,
        private val assetsMapperProvider: vY4HVs95qt<AssetItemFactory>,
    ) : g5E0V083wXFXqSx18Mpt<AssetButtonMapper> {
        companion object {
            /**
             * Forwards by name to createAssetButtonMapper.
             */
            @JvmStatic
            public fun newInstance(
                calendarAssetsUseCase: CalendarAssetsUseCase,
                assetsMapper: AssetItemFactory,
            ): AssetButtonMapper = createAssetButtonMapper(
                calendarAssetsUseCase = calendarAssetsUseCase,
                assetsMapper = assetsMapper
            )

            /**
             * The assetsMapper provider yields an AssetItemFactory and is stored as
             * assetsMapperProvider.
             */
            @JvmStatic
            public fun create(
                calendarAssetsUseCase: vY4HVs95qt<CalendarAssetsUseCase>,
                assetsMapper: vY4HVs95qt<AssetItemFactory>,
            ): g5E0V083wXFXqSx18Mpt<AssetButtonMapper> = AssetButtonMapperFactory(
                calendarAssetsUseCaseProvider = calendarAssetsUseCase,
                assetsMapperProvider = assetsMapper,
            )
        }

        /**
         * Resolves both providers in order and constructs a new AssetButtonMapper.
         */
        override operator fun invoke(): AssetButtonMapper = newInstance(
            calendarAssetsUseCase = calendarAssetsUseCaseProvider(),
            assetsMapper = assetsMapperProvider()
        )
    }

    /**
     * Produces the FeatureToggleUseCase from a FeatureToggle provider. Its output is one of the
     * four inputs of CalendarAvailabilityUseCase.
     */
    class FeatureToggleUseCaseFactory private constructor(
        private val featureToggleProvider: vY4HVs95qt<FeatureToggle>,
    ) : g5E0V083wXFXqSx18Mpt<FeatureToggleUseCase> {
        companion object {
            /**
             * Forwards to createCalendarFeatureToggle.
             */
            @JvmStatic
            public fun newInstance(
                featureToggle: FeatureToggle,
            ): FeatureToggleUseCase = createCalendarFeatureToggle(
                featureToggle = featureToggle
            )

            /**
             * Wraps the FeatureToggle provider; nothing is read until invoke.
             */
            @JvmStatic
            public fun create(
                featureToggle: vY4HVs95qt<FeatureToggle>,
            ): g5E0V083wXFXqSx18Mpt<FeatureToggleUseCase> = FeatureToggleUseCaseFactory(
                featureToggleProvider = featureToggle,
            )
        }

        /**
         * Reads the FeatureToggle on each invoke and builds a new wrapper around it.
         */
        override operator fun invoke(): FeatureToggleUseCase = newInstance(
            featureToggle = featureToggleProvider()
        )
    }

    /**
     * Like TabStateProviderFactory, this is a dependency-free single object, here producing an
     * EconomicDateProvider.
     */
    object EconomicDateProviderFactory : g5E0V083wXFXqSx18Mpt<EconomicDateProvider> {
        /**
         * Returns a new EconomicDateProvider through createEconomicDateProvider.
         */
        @JvmStatic
        public fun newInstance(): EconomicDateProvider = createEconomicDateProvider()

        /**
         * Hands back this same object, since there are no providers to store.
         */
        @JvmStatic
        public fun create(): g5E0V083wXFXqSx18Mpt<EconomicDateProvider> =
            EconomicDateProviderFactory

        /**
         * Builds a new EconomicDateProvider on every invoke, so two invokes return two distinct
         * providers.
         */
        override operator fun invoke(): EconomicDateProvider = newInstance()
    }

    /**
     * Builds a CalendarDetailsRepository from a CalendarLoadRunner provider and a CryptoRepository
     * provider.
     */
    class CryptoEconomicUseCaseFactory private constructor(
        private val economicRepositoryProvider: vY4HVs95qt<CalendarLoadRunner>,
        private val cryptoRepositoryProvider: vY4HVs95qt<CryptoRepository>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarDetailsRepository> {
        companion object {
            /**
             * Forwards to createEconomicCryptoUseCase, whose result is a
             * CalendarDetailsRepository.
             */
            @JvmStatic
            public fun newInstance(
                economicRepository: CalendarLoadRunner,
                cryptoRepository: CryptoRepository,
            ): CalendarDetailsRepository = createEconomicCryptoUseCase(
                economicRepository = economicRepository,
                cryptoRepository = cryptoRepository
            )

            /**
             * Stores both providers unresolved.
             */
            @JvmStatic
            public fun create(
                economicRepository: vY4HVs95qt<CalendarLoadRunner>,
                cryptoRepository: vY4HVs95qt<CryptoRepository>,
            ): g5E0V083wXFXqSx18Mpt<CalendarDetailsRepository> =
                CryptoEconomicUseCaseFactory(
                    economicRepositoryProvider = economicRepository,
                    cryptoRepositoryProvider = cryptoRepository,
                )
        }

        /**
         * Resolves the load runner, then the crypto repository, and builds a new
         * CalendarDetailsRepository from them.
         */
        override operator fun invoke(): CalendarDetailsRepository = newInstance(
            economicRepository = economicRepositoryProvider(),
            cryptoRepository = cryptoRepositoryProvider()
        )
    }

    /**
     * Builds a CalendarSettingsInfoProvider from a context provider.
     */
    class EconomicLocalSourceFactory private constructor(
        private val contextProvider: vY4HVs95qt<android.content.Context>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarSettingsInfoProvider> {
        companion object {
            /**
             * Forwards to createCalendarSettingsInfoProvider.
             */
            @JvmStatic
            public fun newInstance(
                context: android.content.Context,
            ): CalendarSettingsInfoProvider = createCalendarSettingsInfoProvider(
                context = context
            )

            /**
             * Defers reading the context until invoke.
             */
            @JvmStatic
            public fun create(
                context: vY4HVs95qt<android.content.Context>,
            ): g5E0V083wXFXqSx18Mpt<CalendarSettingsInfoProvider> = EconomicLocalSourceFactory(
                contextProvider = context,
            )
        }

        /**
         * Resolves the context and returns a new CalendarSettingsInfoProvider on each call.
         */
        override operator fun invoke(): CalendarSettingsInfoProvider = newInstance(
            context = contextProvider()
        )
    }

    /**
     * Builds a CryptoStateMapper from a CalendarItemMapper provider.
     */
    class CalendarCardViewMapperFactory private constructor(
        private val calendarCardMapperProvider: vY4HVs95qt<CalendarItemMapper>,
    ) : g5E0V083wXFXqSx18Mpt<CryptoStateMapper> {
        companion object {
            /**
             * Forwards to createCryptoStateMapper.
             */
            @JvmStatic
            public fun newInstance(
                calendarCardMapper: CalendarItemMapper,
            ): CryptoStateMapper = createCryptoStateMapper(
                calendarCardMapper = calendarCardMapper
            )

            /**
             * Stores the item mapper provider. If that provider is backed by
             * CalendarCardMapperFactory, each invoke here also builds a fresh item mapper.
             */
            @JvmStatic
            public fun create(
                calendarCardMapper: vY4HVs95qt<CalendarItemMapper>,
            ): g5E0V083wXFXqSx18Mpt<CryptoStateMapper> = CalendarCardViewMapperFactory(
                calendarCardMapperProvider = calendarCardMapper,
            )
        }

        /**
         * Resolves the item mapper and builds a new CryptoStateMapper.
         */
        override operator fun invoke(): CryptoStateMapper = newInstance(
            calendarCardMapper = calendarCardMapperProvider()
        )
    }

    /**
     * Builds an EconomicEventsUseCase from five providers. These include one for the scope value
     * of type bIkbfHAouqI2 and one for EconomicDateProvider, stored as
     * economicDateProviderProvider.
     */
    class EconomicCalendarViewModelFactory private constructor(
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val economicRepositoryProvider: vY4HVs95qt<CalendarLoadRunner>,
        private val tabManagerProvider: vY4HVs95qt<AssetSelectionManager>,
        private val calendarCardMapperProvider: vY4HVs95qt<CalendarItemMapper>,
        private val economicDateProviderProvider: vY4HVs95qt<EconomicDateProvider>,
    ) : g5E0V083wXFXqSx18Mpt<EconomicEventsUseCase> {
        companion object {
            /**
             * Forwards to createEconomicTabViewModel, which returns an EconomicEventsUseCase.
             */
            @JvmStatic
            public fun newInstance(
                scope: bIkbfHAouqI2,
                economicRepository: CalendarLoadRunner,
                tabManager: AssetSelectionManager,
                calendarCardMapper: CalendarItemMapper,
                economicDateProvider: EconomicDateProvider,
            ): EconomicEventsUseCase = createEconomicTabViewModel(
                scope = scope,
                economicRepository = economicRepository,
                tabManager = tabManager,
                calendarCardMapper = calendarCardMapper,
                economicDateProvider = economicDateProvider
            )

            /**
             * Receives providers for all five inputs and stores them without resolving any.
             */
            @JvmStatic
            public fun create(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                economicRepository: vY4HVs95qt<CalendarLoadRunner>,
                tabManager: vY4HVs95qt<AssetSelectionManager>,
                calendarCardMapper: vY4HVs95qt<CalendarItemMapper>,
                economicDateProvider: vY4HVs95qt<EconomicDateProvider>,
            ): g5E0V083wXFXqSx18Mpt<EconomicEventsUseCase> = EconomicCalendarViewModelFactory(
                scopeProvider = scope,
                economicRepositoryProvider = economicRepository,
                tabManagerProvider = tabManager,
                calendarCardMapperProvider = calendarCardMapper,
                economicDateProviderProvider = economicDateProvider,
            )
        }

        /**
         * Resolves the scope first and the date provider last, then builds a new
         * EconomicEventsUseCase.
         */
        override operator fun invoke(): EconomicEventsUseCase = newInstance(
            scope = scopeProvider(),
            economicRepository = economicRepositoryProvider(),
            tabManager = tabManagerProvider(),
            calendarCardMapper = calendarCardMapperProvider(),
            economicDateProvider = economicDateProviderProvider()
        )
    }

    /**
     * The field order matches createBridaViaStateMapper's parameters, and invoke resolves the
     * context first.
     */
    class EconomicDayItemsMapperFactory private constructor(
        private val contextProvider: vY4HVs95qt<android.content.Context>,
        private val dateFormatterProvider: vY4HVs95qt<DateFormatter>,
        private val economicDateProviderProvider: vY4HVs95qt<EconomicDateProvider>,
        private val dayItemsMapperProvider: vY4HVs95qt<DayItemsMapper>,
    ) : g5E0V083wXFXqSx18Mpt<BridaViaStateMapper> {
        companion object {
            /**
             * Forwards by name to createBridaViaStateMapper.
             */
            @JvmStatic
            public fun newInstance(
                context: android.content.Context,
                dateFormatter: DateFormatter,
                economicDateProvider: EconomicDateProvider,
                dayItemsMapper: DayItemsMapper,
            ): BridaViaStateMapper = createBridaViaStateMapper(
                context = context,
                dateFormatter = dateFormatter,
                economicDateProvider = economicDateProvider,
                dayItemsMapper = dayItemsMapper
            )

            /**
             * Keeps all four providers unresolved until invoke.
             */
            @JvmStatic
            public fun create(
                context: vY4HVs95qt<android.content.Context>,
                dateFormatter: vY4HVs95qt<DateFormatter>,
                economicDateProvider: vY4HVs95qt<EconomicDateProvider>,
                dayItemsMapper: vY4HVs95qt<DayItemsMapper>,
            ): g5E0V083wXFXqSx18Mpt<BridaViaStateMapper> = EconomicDayItemsMapperFactory(
                contextProvider = context,
                dateFormatterProvider = dateFormatter,
                economicDateProviderProvider = economicDateProvider,
                dayItemsMapperProvider = dayItemsMapper,
            )
        }

        /**
         * Builds a new BridaViaStateMapper on every invoke from the four resolved values.
         */
        override operator fun invoke(): BridaViaStateMapper = newInstance(
            context = contextProvider(),
            dateFormatter = dateFormatterProvider(),
            economicDateProvider = economicDateProviderProvider(),
            dayItemsMapper = dayItemsMapperProvider()
        )
    }

    /**
     * Builds a CalendarPreviewMapper from a CalendarItemMapper provider.
     */
    class CalendarPreviewMapperFactory private constructor(
        private val calendarCardMapperProvider: vY4HVs95qt<CalendarItemMapper>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarPreviewMapper> {
        companion object {
            /**
             * Forwards to createCalendarEventMapper, which returns a CalendarPreviewMapper.
             */
            @JvmStatic
            public fun newInstance(
                calendarCardMapper: CalendarItemMapper,
            ): CalendarPreviewMapper = createCalendarEventMapper(
                calendarCardMapper = calendarCardMapper
            )

            /**
             * Stores the provider; nothing is resolved here.
             */
            @JvmStatic
            public fun create(
                calendarCardMapper: vY4HVs95qt<CalendarItemMapper>,
            ): g5E0V083wXFXqSx18Mpt<CalendarPreviewMapper> = CalendarPreviewMapperFactory(
                calendarCardMapperProvider = calendarCardMapper,
            )
        }

        /**
         * Resolves the item mapper and constructs a new CalendarPreviewMapper.
         */
        override operator fun invoke(): CalendarPreviewMapper = newInstance(
            calendarCardMapper = calendarCardMapperProvider()
        )
    }

    /**
     * Builds a CalendarAssetsUseCase from TradingAssetsStore and AssetAvailabilityChecker
     * providers.
     */
    class CalendarAssetsUseCaseFactory private constructor(
        private val assetsUseCaseProvider: vY4HVs95qt<TradingAssetsStore>,
        private val assetsEnabledUseCaseProvider: vY4HVs95qt<AssetAvailabilityChecker>,
    ) : g5E0V083wXFXqSx18Mpt<CalendarAssetsUseCase> {
        companion object {
            /**
             * Forwards by name to createCalendarAssetsUseCase.
             */
            @JvmStatic
            public fun newInstance(
                assetsUseCase: TradingAssetsStore,
                assetsEnabledUseCase: AssetAvailabilityChecker,
            ): CalendarAssetsUseCase = createCalendarAssetsUseCase(
                assetsUseCase = assetsUseCase,
                assetsEnabledUseCase = assetsEnabledUseCase
            )

            /**
             * Stores both providers unresolved.
             */
            @JvmStatic
            public fun create(
                assetsUseCase: vY4HVs95qt<TradingAssetsStore>,
                assetsEnabledUseCase: vY4HVs95qt<AssetAvailabilityChecker>,
            ): g5E0V083wXFXqSx18Mpt<CalendarAssetsUseCase> = CalendarAssetsUseCaseFactory(
                assetsUseCaseProvider = assetsUseCase,
                assetsEnabledUseCaseProvider = assetsEnabledUseCase,
            )
        }

        /**
         * Resolves the store before the checker and builds a new CalendarAssetsUseCase.
         */
        override operator fun invoke(): CalendarAssetsUseCase = newInstance(
            assetsUseCase = assetsUseCaseProvider(),
            assetsEnabledUseCase = assetsEnabledUseCaseProvider()
        )
    }
}
