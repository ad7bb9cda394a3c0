/*
 * Builds the trading screen's asset, deal and chart-annotation objects from their dependencies,
 * both directly and through lazily resolved providers. The top-level create functions are the
 * single place where each constructor is called. Each nested provider class stores one Provider
 * per dependency and resolves them only when invoked. It then routes through its companion's
 * JvmStatic function to the matching create function. Some outputs feed others: DrtAssetFilter
 * goes into AssetOverviewFlow, and DrtRangeFlowProvider goes into DrtAnnotationsRepository, so
 * those must be resolvable first.
 */
package app.trading.factory

import favorites.FavoriteAssetsRepository
import app.assets.filter.StatusUseCase as DrtAssetFilter
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.AssetOverviewFlow
import app.assets.usecase.TradingAssetsStore
import app.asset.state.AssetItemFactory
import app.cache2.SortingItemBuilder
import app.candles.RealtimeCandleCache
import app.chart.cursor.DrtAnnotationsRepository
import app.drt.range.DrtRadiusSocketObserver
import app.drt.range.DrtRangeFlowProvider
import app.investment.ui.TradeLimitsFormatter
import app.logo.ServerTimeProvider
import app.money.TradingSchedule
import app.payments.model.ErrorTranslator
import app.status.StatusChecker
import app.status.StatusUseCase
import app.trading.dealchart.DealAmountErrorMapper
import app.trading.dealchart.DealExpirationProvider
import drt.DrtDealUseCase
import app.core.functional.Factory
import app.core.functional.Provider

/**
 * Internal object holding stateless factory functions, with no fields, so calls can come from any
 * thread and in any order without shared state.
 */
internal object TradingFactoryModule {

    /**
     * Note that DrtAssetFilter here is the import alias for the StatusUseCase in the assets filter
     * package, a different type from the statusUseCase parameter. The StatusChecker passed here is
     * typically the same one handed to createDrtAssetFilter. Arguments are positional and must
     * match the AssetOverviewFlow constructor's order.
     */
    fun createAssetsInteractor(
        statusUseCase: StatusUseCase,
        assetsUseCase: TradingAssetsStore,
        favoriteAssetsRepository: FavoriteAssetsRepository,
        assetsMapper: AssetItemFactory,
        assetSortingItemMapper: SortingItemBuilder,
        drtAssetFilter: DrtAssetFilter,
        statusesAvailabilityUseCase: StatusChecker,
    ): AssetOverviewFlow = AssetOverviewFlow(
        statusUseCase,
        assetsUseCase,
        favoriteAssetsRepository,
        assetsMapper,
        assetSortingItemMapper,
        drtAssetFilter,
        statusesAvailabilityUseCase,
    )

    /**
     * Pairs error text translation with trade limit formatting into a DealAmountErrorMapper,
     * passing both through unchanged.
     */
    fun createErrorLimitsUseCase(
        errorMessagesUseCase: ErrorTranslator,
        investmentsLimitsUseCase: TradeLimitsFormatter,
    ): DealAmountErrorMapper = DealAmountErrorMapper(
        errorMessagesUseCase,
        investmentsLimitsUseCase,
    )

    /**
     * The DrtRangeFlowProvider built here is also the first input of
     * createDrtAnnotationsRepository, so chart annotations depend on this candle cache and socket
     * observer pair.
     */
    fun createDrtRangeUseCase(
        quotesDataManager: RealtimeCandleCache,
        drtRadiusSocketObserver: DrtRadiusSocketObserver,
    ): DrtRangeFlowProvider = DrtRangeFlowProvider(
        quotesDataManager,
        drtRadiusSocketObserver,
    )

    /**
     * The result is typed by the DrtAssetFilter alias and is the object that
     * createAssetsInteractor and AssetsInteractorProvider expect as their drtAssetFilter argument.
     */
    fun createDrtAssetFilter(
        statusesAvailabilityUseCase: StatusChecker,
        assetsEnabledUseCase: AssetAvailabilityChecker,
        assetScheduleHelper: TradingSchedule,
    ): DrtAssetFilter = DrtAssetFilter(
        statusesAvailabilityUseCase,
        assetsEnabledUseCase,
        assetScheduleHelper,
    )

    /**
     * Shares ServerTimeProvider and DrtDealUseCase with createDrtAnnotationsRepository, so both
     * outputs read the same time and deal sources when callers pass the same instances.
     */
    fun createDealTimeUseCase(
        serverTimeProvider: ServerTimeProvider,
        drtDealUseCase: DrtDealUseCase,
    ): DealExpirationProvider = DealExpirationProvider(
        serverTimeProvider,
        drtDealUseCase,
    )

    /**
     * Needs an already built DrtRangeFlowProvider, for example one from createDrtRangeUseCase,
     * plus the deal and server time sources, in this exact positional order.
     */
    fun createDrtAnnotationsRepository(
        drtRangeUseCase: DrtRangeFlowProvider,
        drtDealUseCase: DrtDealUseCase,
        serverTimeProvider: ServerTimeProvider,
    ): DrtAnnotationsRepository = DrtAnnotationsRepository(
        drtRangeUseCase,
        drtDealUseCase,
        serverTimeProvider,
    )

    /**
     * The constructor is private, so instances come only from the companion create function. Each
     * field is a deferred source that is not read until invoke runs.
     */
    class AssetsInteractorProvider private constructor(
        private val statusUseCaseProvider: Provider<StatusUseCase>,
        private val assetsUseCaseProvider: Provider<TradingAssetsStore>,
        private val favoriteAssetsRepositoryProvider: Provider<FavoriteAssetsRepository>,
        private val assetsMapperProvider: Provider<AssetItemFactory>,
        private val assetSortingItemMapperProvider: Provider<SortingItemBuilder>,
        private val drtAssetFilterProvider: Provider<DrtAssetFilter>,
        private val statusesAvailabilityUseCaseProvider: Provider<StatusChecker>,
    ) : Factory<AssetOverviewFlow> {
        // Resolves all seven providers, left to right, on every call and then delegates, so each
        // invocation can pick up whatever each Provider returns at that moment.
        override fun invoke(): AssetOverviewFlow = provideAssetsInteractor(
            statusUseCaseProvider.invoke(),
            assetsUseCaseProvider.invoke(),
            favoriteAssetsRepositoryProvider.invoke(),
            assetsMapperProvider.invoke(),
            assetSortingItemMapperProvider.invoke(),
            drtAssetFilterProvider.invoke(),
            statusesAvailabilityUseCaseProvider.invoke(),
        )
        // JvmStatic exposes these as static methods on the class for Java callers, as well as
        // through the companion.
        companion object {
            @JvmStatic
            fun provideAssetsInteractor(
                statusUseCase: StatusUseCase,
                assetsUseCase: TradingAssetsStore,
                favoriteAssetsRepository: FavoriteAssetsRepository,
                assetsMapper: AssetItemFactory,
                assetSortingItemMapper: SortingItemBuilder,
                drtAssetFilter: DrtAssetFilter,
                statusesAvailabilityUseCase: StatusChecker,
            ): AssetOverviewFlow = createAssetsInteractor(
                statusUseCase,
                assetsUseCase,
                favoriteAssetsRepository,
                assetsMapper,
                assetSortingItemMapper,
                drtAssetFilter,
                statusesAvailabilityUseCase,
            )

            // Only wraps the providers without invoking any of them, so a missing or failing
            // dependency surfaces at the first invoke, not here.
            @JvmStatic
            fun create(
                statusUseCase: Provider<StatusUseCase>,
                assetsUseCase: Provider<TradingAssetsStore>,
                favoriteAssetsRepository: Provider<FavoriteAssetsRepository>,
                assetsMapper: Provider<AssetItemFactory>,
                assetSortingItemMapper: Provider<SortingItemBuilder>,
                drtAssetFilter: Provider<DrtAssetFilter>,
                statusesAvailabilityUseCase: Provider<StatusChecker>,
            ): Factory<AssetOverviewFlow> = AssetsInteractorProvider(
                statusUseCase,
                assetsUseCase,
                favoriteAssetsRepository,
                assetsMapper,
                assetSortingItemMapper,
                drtAssetFilter,
                statusesAvailabilityUseCase,
            )
        }
    }

    /**
     * Same lazy pattern as AssetsInteractorProvider, with two dependencies: the translator first,
     * then the limits formatter.
     */
    class ErrorLimitsUseCaseProvider private constructor(
        private val errorMessagesUseCaseProvider: Provider<ErrorTranslator>,
        private val investmentsLimitsUseCaseProvider: Provider<TradeLimitsFormatter>,
    ) : Factory<DealAmountErrorMapper> {
        /**
         * Each call asks both providers again and builds a DealAmountErrorMapper through the
         * companion and the module function.
         */
        override fun invoke(): DealAmountErrorMapper = provideErrorLimitsUseCase(
            errorMessagesUseCaseProvider.invoke(),
            investmentsLimitsUseCaseProvider.invoke(),
        )
        companion object {
            // Pass-through kept so that direct construction and provider-based construction both
            // end in createErrorLimitsUseCase.
            @JvmStatic
            fun provideErrorLimitsUseCase(
                errorMessagesUseCase: ErrorTranslator,
                investmentsLimitsUseCase: TradeLimitsFormatter,
            ): DealAmountErrorMapper = createErrorLimitsUseCase(
                errorMessagesUseCase,
                investmentsLimitsUseCase,
            )

            // Stores the two providers; neither is invoked until the returned Factory is called.
            @JvmStatic
            fun create(
                errorMessagesUseCase: Provider<ErrorTranslator>,
                investmentsLimitsUseCase: Provider<TradeLimitsFormatter>,
            ): Factory<DealAmountErrorMapper> = ErrorLimitsUseCaseProvider(
                errorMessagesUseCase,
                investmentsLimitsUseCase,
            )
        }
    }

    /**
     * Lazily builds the aliased DrtAssetFilter type. Its output is what AssetsInteractorProvider
     * expects from its drtAssetFilter provider.
     */
    class DrtAssetFilterProvider private constructor(
        private val statusesAvailabilityUseCaseProvider: Provider<StatusChecker>,
        private val assetsEnabledUseCaseProvider: Provider<AssetAvailabilityChecker>,
        private val assetScheduleHelperProvider: Provider<TradingSchedule>,
    ) : Factory<DrtAssetFilter> {
        /**
         * Resolves the status checker, availability checker and trading schedule in that order,
         * then delegates.
         */
        override fun invoke(): DrtAssetFilter = provideDrtAssetFilter(
            statusesAvailabilityUseCaseProvider.invoke(),
            assetsEnabledUseCaseProvider.invoke(),
            assetScheduleHelperProvider.invoke(),
        )
        companion object {
            // Static entry for building the filter from ready instances, forwarding to
            // createDrtAssetFilter.
            @JvmStatic
            fun provideDrtAssetFilter(
                statusesAvailabilityUseCase: StatusChecker,
                assetsEnabledUseCase: AssetAvailabilityChecker,
                assetScheduleHelper: TradingSchedule,
            ): DrtAssetFilter = createDrtAssetFilter(
                statusesAvailabilityUseCase,
                assetsEnabledUseCase,
                assetScheduleHelper,
            )

            // Returns the Factory without touching any provider, so creating it has no side
            // effects on the three sources.
            @JvmStatic
            fun create(
                statusesAvailabilityUseCase: Provider<StatusChecker>,
                assetsEnabledUseCase: Provider<AssetAvailabilityChecker>,
                assetScheduleHelper: Provider<TradingSchedule>,
            ): Factory<DrtAssetFilter> = DrtAssetFilterProvider(
                statusesAvailabilityUseCase,
                assetsEnabledUseCase,
                assetScheduleHelper,
            )
        }
    }

    /**
     * Lazy factory for the range flow whose output is also consumed by CashierLauncherProvider
     * through its first provider.
     */
    class DrtRangeUseCaseProvider private constructor(
        private val quotesDataManagerProvider: Provider<RealtimeCandleCache>,
        private val drtRadiusSocketObserverProvider: Provider<DrtRadiusSocketObserver>,
    ) : Factory<DrtRangeFlowProvider> {
        /**
         * Resolves the candle cache before the socket observer on each call, then builds the flow
         * via the companion.
         */
        override fun invoke(): DrtRangeFlowProvider = provideDrtRangeUseCase(
            quotesDataManagerProvider.invoke(),
            drtRadiusSocketObserverProvider.invoke(),
        )
        companion object {
            // Forwards ready instances to createDrtRangeUseCase unchanged.
            @JvmStatic
            fun provideDrtRangeUseCase(
                quotesDataManager: RealtimeCandleCache,
                drtRadiusSocketObserver: DrtRadiusSocketObserver,
            ): DrtRangeFlowProvider = createDrtRangeUseCase(
                quotesDataManager,
                drtRadiusSocketObserver,
            )

            // Wraps both providers. The returned Factory produces DrtRangeFlowProvider objects
            // only when invoked.
            @JvmStatic
            fun create(
                quotesDataManager: Provider<RealtimeCandleCache>,
                drtRadiusSocketObserver: Provider<DrtRadiusSocketObserver>,
            ): Factory<DrtRangeFlowProvider> = DrtRangeUseCaseProvider(quotesDataManager, drtRadiusSocketObserver)
        }
    }

    /**
     * Lazy factory for DealExpirationProvider. The time source field is named serverTimeSource,
     * but it holds a Provider of ServerTimeProvider.
     */
    class DealTimeUseCaseProvider private constructor(
        private val serverTimeSource: Provider<ServerTimeProvider>,
        private val drtDealUseCaseProvider: Provider<DrtDealUseCase>,
    ) : Factory<DealExpirationProvider> {
        /**
         * Resolves server time first and the deal use case second, matching the positional order
         * of createDealTimeUseCase.
         */
        override fun invoke(): DealExpirationProvider = provideDealTimeUseCase(
            serverTimeSource.invoke(),
            drtDealUseCaseProvider.invoke(),
        )
        companion object {
            // Forwards ready instances to createDealTimeUseCase without change.
            @JvmStatic
            fun provideDealTimeUseCase(
                serverTimeProvider: ServerTimeProvider,
                drtDealUseCase: DrtDealUseCase,
            ): DealExpirationProvider = createDealTimeUseCase(
                serverTimeProvider,
                drtDealUseCase,
            )

            // Stores the providers only. Invoking the returned Factory is what triggers their
            // resolution.
            @JvmStatic
            fun create(
                serverTimeProvider: Provider<ServerTimeProvider>,
                drtDealUseCase: Provider<DrtDealUseCase>,
            ): Factory<DealExpirationProvider> = DealTimeUseCaseProvider(
                serverTimeProvider,
                drtDealUseCase,
            )
        }
    }

    /**
     * Despite its name, this builds DrtAnnotationsRepository from the range flow, the deal use
     * case and server time, resolved lazily in that order.
     */
    class CashierLauncherProvider private constructor(
        private val drtRangeUseCaseProvider: Provider<DrtRangeFlowProvider>,
        private val drtDealUseCaseProvider: Provider<DrtDealUseCase>,
        private val serverTimeProviderSource: Provider<ServerTimeProvider>,
    ) : Factory<DrtAnnotationsRepository> {
        /**
         * Routes through the companion's createDrtStatusUseCase rather than a provide-named
         * function, but the chain still ends in createDrtAnnotationsRepository.
         */
        override fun invoke(): DrtAnnotationsRepository = createDrtStatusUseCase(
            drtRangeUseCaseProvider.invoke(),
            drtDealUseCaseProvider.invoke(),
            serverTimeProviderSource.invoke(),
        )
        companion object {
            // Builds the Factory from three providers without invoking any of them.
            @JvmStatic
            fun create(
                drtRangeUseCase: Provider<DrtRangeFlowProvider>,
                drtDealUseCase: Provider<DrtDealUseCase>,
                serverTimeProvider: Provider<ServerTimeProvider>,
            ): Factory<DrtAnnotationsRepository> = CashierLauncherProvider(
                drtRangeUseCase,
                drtDealUseCase,
                serverTimeProvider,
            )

            // Static pass-through for ready instances, forwarding them in the same order to
            // createDrtAnnotationsRepository.
            @JvmStatic
            fun createDrtStatusUseCase(
                drtRangeUseCase: DrtRangeFlowProvider,
                drtDealUseCase: DrtDealUseCase,
                serverTimeProvider: ServerTimeProvider,
            ): DrtAnnotationsRepository = createDrtAnnotationsRepository(
                drtRangeUseCase,
                drtDealUseCase,
                serverTimeProvider,
            )
        }
    }
}
