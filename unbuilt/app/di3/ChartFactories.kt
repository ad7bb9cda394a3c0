/*
 * Wires the chart screen's objects into chains, so the graph must be able to supply each upstream
 * piece. ChartTypeController feeds TimeFrameController, which feeds ChartStateViewModel along with
 * AssetNextChangeTimeNotifier and the two candle caches. CurrentOptionTypeUseCase feeds
 * AvailableChartTypesUseCase, which is paired with ChartTypeBadgesRepository to build both
 * ChartTypeBadgesUseCase and ChartTypeBadgesController. Each prefs object feeds its own badges
 * repository, and that repository feeds its use case. A factory's invoke() reads its providers,
 * calls the companion's value overload of create, and that calls the outer function that runs the
 * constructor, so constructor arguments are wired in one place. No field in this object keeps a
 * built instance, so any reuse comes from the providers passed in.
 */
package app.di3

import android.content.Context
import app.asset.state.AssetOpenHoursFormatter
import app.assets.AssetSelectionManager
import app.assets.ChartStateViewModel
import app.assets.usecase.AssetAvailabilityChecker
import app.sytaro.AssetTabVisibilityChecker
import app.candles.AssetNextChangeTimeNotifier
import app.candles.OhlcSeriesCache
import app.candles.RealtimeCandleCache
import app.chart.badges.ChartTypeBadgesController
import app.chart.badges.ChartTypeBadgesRepository
import app.chart.badges.ChartTypeBadgesUseCase
import app.chart.timeframe.TimeFrameBadgesRepository
import app.chart.timeframe.TimeFrameBadgesUseCase
import app.chart.timeframe.TimeFrameController
import app.chart.timeframe.TimeFrameFormatter
import app.charttype.selector.ChartTypeStateMapper
import app.common.CommonPreferences
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.features.FeatureToggle
import app.money.TradingSchedule
import app.options.EmptyOptions
import app.status.StatusStore as StatusStore2
import app.trading.ChartPreferences
import app.tradingtime.TradingStartTime
import charts.chartfilter.AvailableChartTypesUseCase
import charts.chartfilter.ChartTypeController
import charts.chartfilter.ChartTypeMapper
import chart.toolbar.badge.ChartBadgesPrefs
import chart.toolbar.badge.ChartToolbarBadgesRepository
import chart.toolbar.badge.ChartToolbarBadgesUseCase
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.chartType.badges.ChartTypeBadgesPrefs
import education.EducationPrefs
import expirations.CurrentOptionTypeUseCase
import kotlinx.coroutines.CoroutineScope
import trading.screen.AssetTabEnabledUseCase

/**
 * Factory functions for the chart screen's dependencies, each paired with a
 * provider class that resolves the arguments lazily on invoke().
 */
object ChartFactories {

    /**
     * All eight arguments are passed by position, so their order must match ChartStateViewModel's
     * constructor. A TimeFrameController made by createTimeFrameController already needs a
     * ChartTypeController, which puts this view model at the end of that chain.
     */
    fun createChartTabs(
        scope: CoroutineScope,
        tabManager: AssetSelectionManager,
        assetsEnabledUseCase: AssetAvailabilityChecker,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        quotesDataManager: RealtimeCandleCache,
        assetNextChangeTimeNotifier: AssetNextChangeTimeNotifier,
        assetQuotesContainer: OhlcSeriesCache,
        timeFrameController: TimeFrameController
    ): ChartStateViewModel =
        ChartStateViewModel(
            scope,
            tabManager,
            assetsEnabledUseCase,
            tradingToolsAvailabilityUseCase,
            quotesDataManager,
            assetNextChangeTimeNotifier,
            assetQuotesContainer,
            timeFrameController
        )

    /**
     * Keeps one Provider for each view-model argument and calls none of them when constructed, so
     * making this factory never touches its dependencies. Because the constructor is private, the
     * companion's Provider overload of create is the only way to get an instance.
     */
    class ChartTabsProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val tabManagerProvider: Provider<AssetSelectionManager>,
        private val assetsEnabledUseCaseProvider: Provider<AssetAvailabilityChecker>,
        private val tradingToolsAvailabilityUseCaseProvider: Provider<TradingToolsAvailabilityMonitor>,
        private val quotesDataManagerProvider: Provider<RealtimeCandleCache>,
        private val assetNextChangeTimeNotifierProvider: Provider<AssetNextChangeTimeNotifier>,
        private val assetQuotesContainerProvider: Provider<OhlcSeriesCache>,
        private val timeFrameControllerProvider: Provider<TimeFrameController>
    ) : Factory<ChartStateViewModel> {

        // Calls each of the eight providers once, left to right, and hands the values to the
        // companion's value overload. For example, two invoke() calls make sixteen provider calls
        // and two separate ChartStateViewModel objects. If any provider throws, the constructor
        // never runs.
        override fun invoke(): ChartStateViewModel = create(
            scopeProvider(),
            tabManagerProvider(),
            assetsEnabledUseCaseProvider(),
            tradingToolsAvailabilityUseCaseProvider(),
            quotesDataManagerProvider(),
            assetNextChangeTimeNotifierProvider(),
            assetQuotesContainerProvider(),
            timeFrameControllerProvider()
        )

        // Both create overloads share one name and differ only in parameter types. The overload
        // taking Provider<T> arguments returns a factory, and the overload taking plain values
        // returns a built object. Inside invoke() the arguments are plain values, so that call
        // always resolves to the value overload.
        companion object {
            // @JvmStatic also emits a static method on ChartTabsProvider itself, so Java code can
            // call ChartTabsProvider.create(...) without going through Companion.
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                tabManagerProvider: Provider<AssetSelectionManager>,
                assetsEnabledUseCaseProvider: Provider<AssetAvailabilityChecker>,
                tradingToolsAvailabilityProvider: Provider<TradingToolsAvailabilityMonitor>,
                quotesDataManagerProvider: Provider<RealtimeCandleCache>,
                assetNextChangeTimeNotifierProvider: Provider<AssetNextChangeTimeNotifier>,
                assetQuotesContainerProvider: Provider<OhlcSeriesCache>,
                timeFrameControllerProvider: Provider<TimeFrameController>
            ): Factory<ChartStateViewModel> {
                // Only stores the providers. The first provider call happens on the first
                // invoke().
                return ChartTabsProvider(
                    scopeProvider,
                    tabManagerProvider,
                    assetsEnabledUseCaseProvider,
                    tradingToolsAvailabilityProvider,
                    quotesDataManagerProvider,
                    assetNextChangeTimeNotifierProvider,
                    assetQuotesContainerProvider,
                    timeFrameControllerProvider
                )
            }

            // No return type is declared, so this overload's type is inferred from
            // createChartTabs. Changing that function's return type silently changes this public
            // signature too.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                tabManager: AssetSelectionManager,
                assetsEnabledUseCase: AssetAvailabilityChecker,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
                quotesDataManager: RealtimeCandleCache,
                assetNextChangeTimeNotifier: AssetNextChangeTimeNotifier,
                assetQuotesContainer: OhlcSeriesCache,
                timeFrameController: TimeFrameController
            ) = createChartTabs(
                scope,
                tabManager,
                assetsEnabledUseCase,
                tradingToolsAvailabilityUseCase,
                quotesDataManager,
                assetNextChangeTimeNotifier,
                assetQuotesContainer,
                timeFrameController
            )
        }
    }


    /**
     * Takes the same two inputs as createChartTypeBadgesState but returns a ChartTypeBadgesUseCase
     * instead of a ChartTypeBadgesController. Nothing here links the two results, even when both
     * are given the same use case and repository.
     */
    fun createChartTypeBadges(
        availableChartTypesUseCase: AvailableChartTypesUseCase,
        chartTypeBadgesRepository: ChartTypeBadgesRepository
    ): ChartTypeBadgesUseCase =
        ChartTypeBadgesUseCase(
            availableChartTypesUseCase,
            chartTypeBadgesRepository
        )

    /**
     * Two-provider factory. Every invoke() asks both providers again and then constructs a new
     * ChartTypeBadgesUseCase.
     */
    class ChartTypeBadgesUseCaseProvider private constructor(
        private val availableChartTypesUseCaseProvider: Provider<AvailableChartTypesUseCase>,
        private val chartTypeBadgesRepositoryProvider: Provider<ChartTypeBadgesRepository>
    ) : Factory<ChartTypeBadgesUseCase> {

        // The available chart types are requested before the repository, because Kotlin evaluates
        // arguments left to right.
        override fun invoke(): ChartTypeBadgesUseCase = create(
            availableChartTypesUseCaseProvider(),
            chartTypeBadgesRepositoryProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                availableChartTypesUseCaseProvider: Provider<AvailableChartTypesUseCase>,
                chartTypeBadgesRepositoryProvider: Provider<ChartTypeBadgesRepository>
            ): Factory<ChartTypeBadgesUseCase> {
                return ChartTypeBadgesUseCaseProvider(
                    availableChartTypesUseCaseProvider,
                    chartTypeBadgesRepositoryProvider
                )
            }

            // The return type is inferred from createChartTypeBadges, so it follows that
            // function's declared type.
            @JvmStatic
            fun create(
                availableChartTypesUseCase: AvailableChartTypesUseCase,
                chartTypeBadgesRepository: ChartTypeBadgesRepository
            ) = createChartTypeBadges(
                availableChartTypesUseCase,
                chartTypeBadgesRepository
            )
        }
    }

    /**
     * Shares four of its five inputs with createTimeFrameController: the scope, the chart
     * preferences, both analytics objects and CurrentOptionTypeUseCase. The ChartTypeController
     * built here is the extra input that function needs.
     */
    fun createChartTypeController(
        scope: CoroutineScope,
        chartPrefs: ChartPreferences,
        tradingAnalytics: TradingAnalytics,
        userAnalyticProperties: UserPropertiesAnalytics,
        currentOptionTypeUseCase: CurrentOptionTypeUseCase
    ): ChartTypeController =
        ChartTypeController(
            scope,
            chartPrefs,
            tradingAnalytics,
            userAnalyticProperties,
            currentOptionTypeUseCase
        )

    /**
     * Holds five providers and reads them only when invoke() runs. Making this factory does not
     * yet need a scope or any preferences to exist.
     */
    class ChartTypeControllerProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val chartPrefsProvider: Provider<ChartPreferences>,
        private val tradingAnalyticsProvider: Provider<TradingAnalytics>,
        private val userAnalyticPropertiesProvider: Provider<UserPropertiesAnalytics>,
        private val currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
    ) : Factory<ChartTypeController> {

        // Reads the providers in declaration order and returns a newly constructed controller on
        // every call.
        override fun invoke(): ChartTypeController {
            return create(
                scopeProvider(),
                chartPrefsProvider(),
                tradingAnalyticsProvider(),
                userAnalyticPropertiesProvider(),
                currentOptionTypeUseCaseProvider()
            )
        }


        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                chartPrefsProvider: Provider<ChartPreferences>,
                tradingAnalyticsProvider: Provider<TradingAnalytics>,
                userAnalyticPropertiesProvider: Provider<UserPropertiesAnalytics>,
                currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
            ): Factory<ChartTypeController> {
                return ChartTypeControllerProvider(
                    scopeProvider,
                    chartPrefsProvider,
                    tradingAnalyticsProvider,
                    userAnalyticPropertiesProvider,
                    currentOptionTypeUseCaseProvider
                )
            }

            /**
             * Return type is inferred from createChartTypeController. The arguments are passed by
             * position in that function's order: scope, preferences, trading analytics, user
             * properties, option type.
             */
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                chartPrefs: ChartPreferences,
                tradingAnalytics: TradingAnalytics,
                userAnalyticProperties: UserPropertiesAnalytics,
                currentOptionTypeUseCase: CurrentOptionTypeUseCase
            ) = createChartTypeController(
                scope,
                chartPrefs,
                tradingAnalytics,
                userAnalyticProperties,
                currentOptionTypeUseCase
            )

        }
    }

    /**
     * The named argument commonPrefs binds by parameter name. Reordering the repository's
     * constructor parameters therefore leaves this call correct, but renaming that parameter makes
     * it fail to compile.
     */
    fun createTimeFrameBadgesRepository(
        commonPrefs: CommonPreferences
    ): TimeFrameBadgesRepository =
        TimeFrameBadgesRepository(
            commonPrefs = commonPrefs
        )

    /**
     * Needs the repository from createTimeFrameBadgesRepository. In this wiring, CommonPreferences
     * is the only root input of the two-step time-frame badges chain.
     */
    fun createTimeFrameBadgesUseCase(
        timeFrameBadgesRepository: TimeFrameBadgesRepository
    ): TimeFrameBadgesUseCase =
        TimeFrameBadgesUseCase(
            timeFrameBadgesRepository
        )

    /**
     * The parameter tradingStartTimeMapper has type AssetOpenHoursFormatter and is passed as the
     * named argument assetOpenHoursFormatter. The TradingSchedule taken here has the same type
     * that createAssetNextChangeTimeNotifier needs.
     */
    fun createTradingStartTime(
        context: Context,
        tradingStartTimeMapper: AssetOpenHoursFormatter,
        assetScheduleHelper: TradingSchedule
    ): TradingStartTime =
        TradingStartTime(
            context = context,
            assetOpenHoursFormatter = tradingStartTimeMapper,
            assetScheduleHelper = assetScheduleHelper
        )

    /**
     * Builds a TimeFrameFormatter from a Context alone. Which Context it gets, and how long that
     * Context lives, depends on what the graph binds, not on this function.
     */
    fun createTimeFrameSettings(context: Context): TimeFrameFormatter =
        TimeFrameFormatter(context)

    /**
     * Single-provider factory. Each invoke() reads the Context provider once and constructs a new
     * TimeFrameFormatter.
     */
    class TimeFrameSettingsProvider private constructor(
        private val contextProvider: Provider<Context>
    ) : Factory<TimeFrameFormatter> {

        override fun invoke(): TimeFrameFormatter = create(
            contextProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                contextProvider: Provider<Context>
            ): Factory<TimeFrameFormatter> {
                return TimeFrameSettingsProvider(
                    contextProvider
                )
            }

            // Passes the context by name. The return type is inferred from
            // createTimeFrameSettings.
            @JvmStatic
            fun create(
                context: Context
            ) = createTimeFrameSettings(
                context = context
            )
        }
    }

    /**
     * Takes no input, so every call constructs a fresh EmptyOptions. EmptyOptionsProvider relies
     * on this to stay a provider-free singleton.
     */
    fun createEmptyOptions(): EmptyOptions {
        return EmptyOptions()
    }

    /**
     * All six arguments are named, so their order here need not follow the constructor. The
     * chartTypeController argument must already exist, so ChartTypeController has to be built
     * before TimeFrameController can be.
     */
    fun createTimeFrameController(
        scope: CoroutineScope,
        chartTypeController: ChartTypeController,
        chartPrefs: ChartPreferences,
        tradingAnalytics: TradingAnalytics,
        userAnalyticProperties: UserPropertiesAnalytics,
        currentOptionTypeUseCase: CurrentOptionTypeUseCase
    ): TimeFrameController =
        TimeFrameController(
            scope = scope,
            chartTypeController = chartTypeController,
            chartPrefs = chartPrefs,
            tradingAnalytics = tradingAnalytics,
            userAnalyticProperties = userAnalyticProperties,
            currentOptionTypeUseCase = currentOptionTypeUseCase
        )

    /**
     * Declared apart from createTradingStartTime but follows the same pattern: three providers,
     * all read again on every invoke().
     */
    class TradingStartTimeProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val tradingStartTimeMapperProvider: Provider<AssetOpenHoursFormatter>,
        private val assetScheduleHelperProvider: Provider<TradingSchedule>
    ) : Factory<TradingStartTime> {

        // Reads the context, then the formatter, then the schedule. If any of them throws, no
        // TradingStartTime is built.
        override fun invoke(): TradingStartTime = create(
            contextProvider(),
            tradingStartTimeMapperProvider(),
            assetScheduleHelperProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                contextProvider: Provider<Context>,
                tradingStartTimeMapperProvider: Provider<AssetOpenHoursFormatter>,
                assetScheduleHelperProvider: Provider<TradingSchedule>
            ): Factory<TradingStartTime> {
                return TradingStartTimeProvider(
                    contextProvider,
                    tradingStartTimeMapperProvider,
                    assetScheduleHelperProvider
                )
            }

            // Passes its arguments by position to createTradingStartTime, so it must keep that
            // function's order: context, formatter, schedule. The return type is inferred.
            @JvmStatic
            fun create(
                context: Context,
                tradingStartTimeMapper: AssetOpenHoursFormatter,
                assetScheduleHelper: TradingSchedule
            ) = createTradingStartTime(
                context,
                tradingStartTimeMapper,
                assetScheduleHelper
            )
        }
    }

    /**
     * Reads the scope provider and the TradingSchedule provider on each invoke(). Its value
     * overload calls createAssetNextChangeTimeNotifier, which is declared at the end of the
     * object; Kotlin resolves members regardless of declaration order.
     */
    class AssetNextChangeTimeNotifierProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val assetScheduleHelperProvider: Provider<TradingSchedule>
    ) : Factory<AssetNextChangeTimeNotifier> {

        override fun invoke(): AssetNextChangeTimeNotifier = create(
            scopeProvider(),
            assetScheduleHelperProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                assetScheduleHelperProvider: Provider<TradingSchedule>
            ): Factory<AssetNextChangeTimeNotifier> {
                return AssetNextChangeTimeNotifierProvider(scopeProvider, assetScheduleHelperProvider)
            }

            // The return type is inferred from createAssetNextChangeTimeNotifier, and the
            // arguments are given by position as scope, then schedule.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                assetScheduleHelper: TradingSchedule
            ) = createAssetNextChangeTimeNotifier(
                scope, assetScheduleHelper
            )
        }

    }

    /**
     * invoke() also calls chartTypeControllerProvider. If that provider is a
     * ChartTypeControllerProvider, each invoke() here also builds a fresh ChartTypeController, so
     * two time-frame controllers would not share one.
     */
    class TimeFrameControllerProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val chartTypeControllerProvider: Provider<ChartTypeController>,
        private val chartPrefsProvider: Provider<ChartPreferences>,
        private val tradingAnalyticsProvider: Provider<TradingAnalytics>,
        private val userAnalyticPropertiesProvider: Provider<UserPropertiesAnalytics>,
        private val currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
    ) : Factory<TimeFrameController> {
        /**
         * The ChartTypeController is produced first, before the preferences, analytics and
         * option-type providers are asked.
         */
        override fun invoke(): TimeFrameController {
            return create(
                scopeProvider(),
                chartTypeControllerProvider(),
                chartPrefsProvider(),
                tradingAnalyticsProvider(),
                userAnalyticPropertiesProvider(),
                currentOptionTypeUseCaseProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                chartTypeControllerProvider: Provider<ChartTypeController>,
                chartPrefsProvider: Provider<ChartPreferences>,
                tradingAnalyticsProvider: Provider<TradingAnalytics>,
                userAnalyticPropertiesProvider: Provider<UserPropertiesAnalytics>,
                currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
            ): Factory<TimeFrameController> {
                return TimeFrameControllerProvider(
                    scopeProvider,
                    chartTypeControllerProvider,
                    chartPrefsProvider,
                    tradingAnalyticsProvider,
                    userAnalyticPropertiesProvider,
                    currentOptionTypeUseCaseProvider
                )
            }

            /**
             * This is a positional call, so it must follow createTimeFrameController's parameter
             * order even though that function then passes everything by name.
             */
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                chartTypeController: ChartTypeController,
                chartPrefs: ChartPreferences,
                tradingAnalytics: TradingAnalytics,
                userAnalyticProperties: UserPropertiesAnalytics,
                currentOptionTypeUseCase: CurrentOptionTypeUseCase
            ) = createTimeFrameController(
                scope, chartTypeController, chartPrefs, tradingAnalytics, userAnalyticProperties, currentOptionTypeUseCase
            )
        }
    }

    /**
     * A singleton object rather than a class, because there is nothing to hold: no providers and
     * no constructor arguments.
     */
    object EmptyOptionsProvider : Factory<EmptyOptions> {

        /**
         * Returns a built EmptyOptions, not a factory, unlike the Provider overloads elsewhere.
         * Each call constructs a new one through createEmptyOptions.
         */
        @JvmStatic
        fun create(): EmptyOptions {
            return createEmptyOptions()
        }

        /**
         * Gives the same result as create(), so callers can use either one.
         */
        override operator fun invoke(): EmptyOptions = create()

        /**
         * Exposes the object itself typed as Factory<EmptyOptions>, with a static getter for Java.
         * It is always this same object.
         */
        @JvmStatic
        val instance: Factory<EmptyOptions> = this
    }

    /**
     * The repository is requested again on every invoke(). Whether callers share one repository
     * depends on the provider, not on this class.
     */
    class TimeFrameBadgesUseCaseProvider private constructor(
        private val timeFrameBadgesRepositoryProvider: Provider<TimeFrameBadgesRepository>
    ) : Factory<TimeFrameBadgesUseCase> {

        /**
         * Reads the repository provider once, then constructs a new use case around it.
         */
        override operator fun invoke(): TimeFrameBadgesUseCase = create(
            timeFrameBadgesRepositoryProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                timeFrameBadgesRepositoryProvider: Provider<TimeFrameBadgesRepository>
            ): Factory<TimeFrameBadgesUseCase> {
                return TimeFrameBadgesUseCaseProvider(
                    timeFrameBadgesRepositoryProvider
                )
            }

            // Unlike the inferred overloads above, this one declares its return type. If
            // createTimeFrameBadgesUseCase changes its type, the build fails here instead of the
            // signature drifting.
            @JvmStatic
            fun create(
                timeFrameBadgesRepository: TimeFrameBadgesRepository
            ): TimeFrameBadgesUseCase = createTimeFrameBadgesUseCase(
                timeFrameBadgesRepository
            )
        }
    }

    /**
     * First link of the time-frame badges chain. If a TimeFrameBadgesUseCaseProvider's repository
     * provider resolves through this class, each use case gets its own new repository.
     */
    class TimeFrameBadgesRepositoryProvider private constructor(
        private val commonPrefsProvider: Provider<CommonPreferences>
    ) : Factory<TimeFrameBadgesRepository> {

        override operator fun invoke(): TimeFrameBadgesRepository = create(
            commonPrefsProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                commonPrefsProvider: Provider<CommonPreferences>
            ): Factory<TimeFrameBadgesRepository> {
                return TimeFrameBadgesRepositoryProvider(
                    commonPrefsProvider
                )
            }

            // Declared return type, and it delegates to createTimeFrameBadgesRepository, which
            // passes commonPrefs by name.
            @JvmStatic
            fun create(
                commonPrefs: CommonPreferences
            ): TimeFrameBadgesRepository = createTimeFrameBadgesRepository(
                commonPrefs
            )
        }
    }

    /**
     * Builds a ChartTypeBadgesController from the same two inputs that ChartTypeBadgesUseCase
     * takes. Its result type differs from createChartTypeBadges, so the two cannot stand in for
     * each other.
     */
    fun createChartTypeBadgesState(
        availableChartTypesUseCase: AvailableChartTypesUseCase,
        chartTypeBadgesRepository: ChartTypeBadgesRepository
    ): ChartTypeBadgesController =
        ChartTypeBadgesController(
            availableChartTypesUseCase,
            chartTypeBadgesRepository
        )

    /**
     * Each invoke() asks both providers and constructs a new ChartTypeBadgesController.
     */
    class ChartTypeBadgesStateProvider private constructor(
        private val availableChartTypesUseCaseProvider: Provider<AvailableChartTypesUseCase>,
        private val chartTypeBadgesRepositoryProvider: Provider<ChartTypeBadgesRepository>
    ) : Factory<ChartTypeBadgesController> {

        override operator fun invoke(): ChartTypeBadgesController = create(
            availableChartTypesUseCaseProvider(),
            chartTypeBadgesRepositoryProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                availableChartTypesUseCaseProvider: Provider<AvailableChartTypesUseCase>,
                chartTypeBadgesRepositoryProvider: Provider<ChartTypeBadgesRepository>
            ): Factory<ChartTypeBadgesController> {
                return ChartTypeBadgesStateProvider(
                    availableChartTypesUseCaseProvider,
                    chartTypeBadgesRepositoryProvider
                )
            }

            @JvmStatic
            fun create(
                availableChartTypesUseCase: AvailableChartTypesUseCase,
                chartTypeBadgesRepository: ChartTypeBadgesRepository
            ): ChartTypeBadgesController = createChartTypeBadgesState(
                availableChartTypesUseCase,
                chartTypeBadgesRepository
            )
        }
    }

    /**
     * In this wiring, CurrentOptionTypeUseCase is the only input to AvailableChartTypesUseCase.
     * The result feeds both badge builders above.
     */
    fun createAvailableChartTypes(
        currentOptionTypeUseCase: CurrentOptionTypeUseCase
    ): AvailableChartTypesUseCase =
        AvailableChartTypesUseCase(currentOptionTypeUseCase)

    /**
     * Combines a Context with a ChartTypeMapper. createChartTypeMapper builds the mapper from no
     * inputs.
     */
    fun createChartTypeStateMapper(
        context: Context,
        chartTypeMapper: ChartTypeMapper
    ): ChartTypeStateMapper =
        ChartTypeStateMapper(context, chartTypeMapper)

    /**
     * Each invoke() builds a new AvailableChartTypesUseCase. The two badge factories each ask
     * their own provider, so they share one instance only if the graph's provider returns the same
     * one.
     */
    class AvailableChartTypesProvider private constructor(
        private val currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
    ) : Factory<AvailableChartTypesUseCase> {

        override operator fun invoke(): AvailableChartTypesUseCase = create(
            currentOptionTypeUseCaseProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                currentOptionTypeUseCaseProvider: Provider<CurrentOptionTypeUseCase>
            ): Factory<AvailableChartTypesUseCase> {
                return AvailableChartTypesProvider(
                    currentOptionTypeUseCaseProvider
                )
            }

            @JvmStatic
            fun create(
                currentOptionTypeUseCase: CurrentOptionTypeUseCase
            ): AvailableChartTypesUseCase = createAvailableChartTypes(
                currentOptionTypeUseCase
            )
        }
    }

    /**
     * Produces a ChartTypeStateMapper, not a ChartTypeMapper. ChartTypeMapperProvider further down
     * supplies the mapper through chartTypeMapperProvider when the graph wires it that way.
     */
    class ContextChartTypeMapperProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val chartTypeMapperProvider: Provider<ChartTypeMapper>
    ) : Factory<ChartTypeStateMapper> {

        /**
         * The Context is requested before the mapper. Both are read on every call, so nothing is
         * stored between invocations.
         */
        override operator fun invoke(): ChartTypeStateMapper = create(
            contextProvider(),
            chartTypeMapperProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                contextProvider: Provider<Context>,
                chartTypeMapperProvider: Provider<ChartTypeMapper>
            ): Factory<ChartTypeStateMapper> {
                return ContextChartTypeMapperProvider(
                    contextProvider,
                    chartTypeMapperProvider
                )
            }

            @JvmStatic
            fun create(
                context: Context,
                chartTypeMapper: ChartTypeMapper
            ): ChartTypeStateMapper = createChartTypeStateMapper(
                context,
                chartTypeMapper
            )
        }
    }

    /**
     * The repository's only input is ChartTypeBadgesPrefs. That type comes from a different
     * package than the ChartBadgesPrefs the toolbar repository below uses.
     */
    fun createChartTypeBadgesRepository(
        chartTypeBadgesPrefs: ChartTypeBadgesPrefs
    ): ChartTypeBadgesRepository =
        ChartTypeBadgesRepository(chartTypeBadgesPrefs)

    /**
     * Single-provider factory. Every invoke() reads the prefs provider and constructs a new
     * ChartTypeBadgesRepository.
     */
    class ChartTypeBadgesRepositoryProvider private constructor(
        private val chartTypeBadgesPrefsProvider: Provider<ChartTypeBadgesPrefs>
    ) : Factory<ChartTypeBadgesRepository> {

        override operator fun invoke(): ChartTypeBadgesRepository = create(
            chartTypeBadgesPrefsProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                chartTypeBadgesPrefsProvider: Provider<ChartTypeBadgesPrefs>
            ): Factory<ChartTypeBadgesRepository> {
                return ChartTypeBadgesRepositoryProvider(
                    chartTypeBadgesPrefsProvider
                )
            }

            @JvmStatic
            fun create(
                chartTypeBadgesPrefs: ChartTypeBadgesPrefs
            ): ChartTypeBadgesRepository = createChartTypeBadgesRepository(
                chartTypeBadgesPrefs
            )
        }
    }

    /**
     * The parameter chartToolbarBadgesPrefs has type ChartBadgesPrefs. The repository built here
     * is one of the five inputs of createChartToolbarBadges.
     */
    fun createChartToolbarBadgesRepository(
        chartToolbarBadgesPrefs: ChartBadgesPrefs
    ): ChartToolbarBadgesRepository =
        ChartToolbarBadgesRepository(chartToolbarBadgesPrefs)

    /**
     * Each invoke() reads the ChartBadgesPrefs provider and constructs a new toolbar repository.
     */
    class ChartToolbarBadgesRepositoryProvider private constructor(
        private val chartToolbarBadgesPrefsProvider: Provider<ChartBadgesPrefs>
    ) : Factory<ChartToolbarBadgesRepository> {

        override operator fun invoke(): ChartToolbarBadgesRepository = create(
            chartToolbarBadgesPrefsProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                chartToolbarBadgesPrefsProvider: Provider<ChartBadgesPrefs>
            ): Factory<ChartToolbarBadgesRepository> {
                return ChartToolbarBadgesRepositoryProvider(
                    chartToolbarBadgesPrefsProvider
                )
            }

            @JvmStatic
            fun create(
                chartToolbarBadgesPrefs: ChartBadgesPrefs
            ): ChartToolbarBadgesRepository = createChartToolbarBadgesRepository(
                chartToolbarBadgesPrefs
            )
        }
    }

    /**
     * StatusStore2 is the import alias of app.status.StatusStore, so statusUseCase is that class
     * under another name. All five arguments are passed by position in the constructor's order.
     */
    fun createChartToolbarBadges(
        scope: CoroutineScope,
        statusUseCase: StatusStore2,
        chartToolbarBadgesRepository: ChartToolbarBadgesRepository,
        educationPrefs: EducationPrefs,
        featureToggle: FeatureToggle
    ): ChartToolbarBadgesUseCase =
        ChartToolbarBadgesUseCase(
            scope,
            statusUseCase,
            chartToolbarBadgesRepository,
            educationPrefs,
            featureToggle
        )

    /**
     * Holds five providers, one of which yields the repository. If that repository comes through
     * ChartToolbarBadgesRepositoryProvider, every invoke() here builds a new repository as well.
     */
    class ChartToolbarBadgesUseCaseProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val statusUseCaseProvider: Provider<StatusStore2>,
        private val chartToolbarBadgesRepositoryProvider: Provider<ChartToolbarBadgesRepository>,
        private val educationPrefsProvider: Provider<EducationPrefs>,
        private val featureToggleProvider: Provider<FeatureToggle>
    ) : Factory<ChartToolbarBadgesUseCase> {

        // Asks the providers left to right: the scope first, then status, repository, education
        // prefs and feature toggle.
        override operator fun invoke(): ChartToolbarBadgesUseCase = create(
            scopeProvider(),
            statusUseCaseProvider(),
            chartToolbarBadgesRepositoryProvider(),
            educationPrefsProvider(),
            featureToggleProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                statusUseCaseProvider: Provider<StatusStore2>,
                chartToolbarBadgesRepositoryProvider: Provider<ChartToolbarBadgesRepository>,
                educationPrefsProvider: Provider<EducationPrefs>,
                featureToggleProvider: Provider<FeatureToggle>
            ): Factory<ChartToolbarBadgesUseCase> {
                return ChartToolbarBadgesUseCaseProvider(
                    scopeProvider,
                    statusUseCaseProvider,
                    chartToolbarBadgesRepositoryProvider,
                    educationPrefsProvider,
                    featureToggleProvider
                )
            }

            @JvmStatic
            fun create(
                scope: CoroutineScope,
                statusUseCase: StatusStore2,
                chartToolbarBadgesRepository: ChartToolbarBadgesRepository,
                educationPrefs: EducationPrefs,
                featureToggle: FeatureToggle
            ): ChartToolbarBadgesUseCase = createChartToolbarBadges(
                scope,
                statusUseCase,
                chartToolbarBadgesRepository,
                educationPrefs,
                featureToggle
            )
        }
    }

    /**
     * Takes no input, so each call returns a fresh ChartTypeMapper.
     */
    fun createChartTypeMapper(): ChartTypeMapper =
        ChartTypeMapper()

    /**
     * A singleton, because it has no providers to hold. invoke() and create() both construct a new
     * mapper each time, and instance returns this same object typed as a Factory.
     */
    object ChartTypeMapperProvider : Factory<ChartTypeMapper> {

        override operator fun invoke(): ChartTypeMapper = create()

        @JvmStatic
        fun create(): ChartTypeMapper = createChartTypeMapper()

        @JvmStatic
        val instance: Factory<ChartTypeMapper> = this
    }

    /**
     * The field is named for AssetTabEnabledUseCase but yields an AssetTabVisibilityChecker, which
     * is the use case's input, not the use case itself.
     */
    class AssetTabEnabledProvider private constructor(
        private val assetTabEnabledUseCaseProvider: Provider<AssetTabVisibilityChecker>
    ) : Factory<AssetTabEnabledUseCase> {

        override operator fun invoke(): AssetTabEnabledUseCase = create(
            assetTabEnabledUseCaseProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                assetTabEnabledUseCaseProvider: Provider<AssetTabVisibilityChecker>
            ): Factory<AssetTabEnabledUseCase> {
                return AssetTabEnabledProvider(
                    assetTabEnabledUseCaseProvider
                )
            }

            // Declares AssetTabEnabledUseCase as its return type and delegates to
            // createAssetTabEnabled, which is declared just below.
            @JvmStatic
            fun create(
                assetTabEnabledUseCase: AssetTabVisibilityChecker
            ): AssetTabEnabledUseCase = createAssetTabEnabled(
                assetTabEnabledUseCase
            )
        }
    }

    /**
     * Passes the checker as the named argument repository, so it binds by that parameter name
     * rather than by position.
     */
    fun createAssetTabEnabled(
        assetTabEnabledUseCase: AssetTabVisibilityChecker
    ): AssetTabEnabledUseCase =
        AssetTabEnabledUseCase(
            repository = assetTabEnabledUseCase
        )

    /**
     * Used by AssetNextChangeTimeNotifierProvider. The notifier returned here is one of the inputs
     * of createChartTabs, and it takes the same TradingSchedule type as createTradingStartTime.
     */
    fun createAssetNextChangeTimeNotifier(scope: CoroutineScope, assetScheduleHelper: TradingSchedule): AssetNextChangeTimeNotifier =
        AssetNextChangeTimeNotifier(scope, assetScheduleHelper)
}
