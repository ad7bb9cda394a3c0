/*
 * Builds the chart indicator objects in two layers: plain provide functions that call
 * constructors, and one nested Factory per provided type. Each Factory's invoke() resolves its
 * Provider fields and forwards them through its static create to the matching provide function.
 * Dependencies run from the Gson and Prefs inputs and AvailableIndicatorsInteractor, through
 * IndicatorConfigController and the badge classes, up to FendaLixController and the presenters.
 * IndicatorGroups sits at the top and takes both list presenters. Imports are aliased, so two
 * distinct classes named IndicatorListPresenter appear, one under the name
 * ActiveIndicatorListPresenter.
 */
package di

import indicators.list.IndicatorListPresenter as ActiveIndicatorListPresenter
import indicators.list.ActiveIndicatorMapper as IndicatorFormatter
import android.content.Context
import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.AvailableIndicatorsProvider
import app.indicators2.IndicatorListPresenter
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorFactory
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorFactory2
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorManipulatorRegistry
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorSettingsController
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.indicators.badges.IndicatorBadgesPrefs
import com.lorremex.trading.modules.trading.charts.indicators.config.IndicatorConfigsPrefs
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorDefaults
import dev.zacsweers.metro.internal.Factory
import indicator.badges.BadgeCountCalculator
import indicator.badges.IndicatorBadge as BadgesUseCase
import indicator.badges.IndicatorBadgesVisibility
import app.indicator.config.IndicatorConfigController
import app.indicator.config.IndicatorConfigsRepository
import indicators.IndicatorGroups
import dev.zacsweers.metro.Provider
import app.candles.RealtimeCandleCache
import app.sheet.SheetController
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsUseCase
import privodor.PrivoDorAvailabilityConfig
import app.chart.timeframe.TimeFrameController
import tradingtool.TradingToolObserver

/**
 * These are plain construction functions with no caching, and each call returns a new instance.
 * Any sharing of AvailableIndicatorsInteractor or IndicatorConfigController between the objects
 * built here has to come from the caller. Method names follow dependency names rather than return
 * types. For example, provideIndicatorsInteractor returns IndicatorListPresenter and
 * provideFendaLixManager returns FendaLixController.
 */
object IndicatorsModule {
    /**
     * Returns AvailableIndicatorsInteractor, while the AvailableIndicatorsProvider type arrives as
     * the parameter named availableIndicatorsConfig. The arguments reach the constructor in the
     * order they are declared. This interactor is an input to the config controller, both badge
     * classes, both list presenters, the formatter and the chart controller, so every one of those
     * builds needs an instance of it.
     */
    fun provideAvailableIndicatorsProvider(
        tradingToolObserver: TradingToolObserver,
        privoDorAvailabilityConfig: PrivoDorAvailabilityConfig,
        availableIndicatorsConfig: AvailableIndicatorsProvider
    ): AvailableIndicatorsInteractor = AvailableIndicatorsInteractor(
        tradingToolObserver, privoDorAvailabilityConfig, availableIndicatorsConfig
    )

    /**
     * Wraps IndicatorBadgesPrefs in IndicatorBadgesVisibility. BadgesUseCase and
     * BadgeCountCalculator both take this as their second argument, after the interactor.
     */
    fun provideIndicatorBadgesRepository(indicatorBadgesPrefs: IndicatorBadgesPrefs): IndicatorBadgesVisibility =
        IndicatorBadgesVisibility(indicatorBadgesPrefs)

    /**
     * Gson comes first and the prefs second, matching the constructor. IndicatorConfigController
     * is the only type built here that takes this repository.
     */
    fun provideIndicatorConfigsRepository(
        gson: Gson,
        indicatorConfigsPrefs: IndicatorConfigsPrefs
    ): IndicatorConfigsRepository = IndicatorConfigsRepository(gson, indicatorConfigsPrefs)

    /**
     * The first argument is app.indicators2.IndicatorListPresenter and the second is
     * indicators.list.IndicatorListPresenter under its alias. Because these are distinct types,
     * swapping the two arguments fails to compile instead of silently mixing them up.
     */
    fun provideIndicatorSelectionUseCase(
        availableIndicatorsUseCase: IndicatorListPresenter,
        activeIndicatorsUseCase: ActiveIndicatorListPresenter
    ): IndicatorGroups = IndicatorGroups(availableIndicatorsUseCase, activeIndicatorsUseCase)

    /**
     * Needs only a Context. This IndicatorFactory becomes the chart controller's second argument,
     * its system indicator factory.
     */
    fun provideSystemIndicatorFactory(context: Context): IndicatorFactory = IndicatorFactory(context)

    /**
     * Builds the available-indicators list presenter. Its badge input is BadgeCountCalculator, not
     * the BadgesUseCase alias, although both are built from the same two inputs.
     */
    fun provideIndicatorsInteractor(
        context: Context,
        indicatorConfigsUseCase: IndicatorConfigController,
        availableIndicatorsProvider: AvailableIndicatorsInteractor,
        indicatorBadgesInteractor: BadgeCountCalculator
    ): IndicatorListPresenter = IndicatorListPresenter(
        context, indicatorConfigsUseCase, availableIndicatorsProvider, indicatorBadgesInteractor
    )

    /**
     * Only the result of timeFrameController.selectedTimeFrame() reaches the constructor, not the
     * controller itself. That call runs once, here, so the manager keeps whatever it returned at
     * build time. The two IndicatorManipulatorRegistry arguments are passed on in the same order
     * they arrive: the indicator router first, then the system indicator router.
     */
    fun provideFendaLixManager(
        indicatorFactory: IndicatorFactory2,
        systemIndicatorFactory: IndicatorFactory,
        tradingAnalytics: TradingAnalytics,
        userAnalyticProperties: UserPropertiesAnalytics,
        quotesDataManager: RealtimeCandleCache,
        indicatorChartRouter: IndicatorManipulatorRegistry,
        systemIndicatorChartRouter: IndicatorManipulatorRegistry,
        indicatorConfigsUseCase: IndicatorConfigController,
        availableIndicatorsProvider: AvailableIndicatorsInteractor,
        timeFrameController: TimeFrameController
    ): FendaLixController = FendaLixController(
        indicatorFactory, systemIndicatorFactory, tradingAnalytics, userAnalyticProperties,
        quotesDataManager, indicatorChartRouter, systemIndicatorChartRouter,
        indicatorConfigsUseCase, availableIndicatorsProvider, timeFrameController.selectedTimeFrame()
    )

    /**
     * Builds indicator.badges.IndicatorBadge under the alias BadgesUseCase. It takes the same two
     * arguments, in the same order, as provideIndicatorBadgesInteractor.
     */
    fun provideIndicatorBadgesUseCase(
        availableIndicatorsProvider: AvailableIndicatorsInteractor,
        indicatorBadgesRepository: IndicatorBadgesVisibility
    ): BadgesUseCase = BadgesUseCase(availableIndicatorsProvider, indicatorBadgesRepository)

    /**
     * This needs a FendaLixController, so that controller's whole chain must be buildable
     * first, including both indicator factories, the router, the candle cache and the analytics.
     */
    fun provideActiveIndicatorsUseCase(
        indicatorsManager: FendaLixController,
        activeIndicatorMapper: IndicatorFormatter,
        indicatorConfigsUseCase: IndicatorConfigController,
        availableIndicatorsProvider: AvailableIndicatorsInteractor
    ): ActiveIndicatorListPresenter = ActiveIndicatorListPresenter(
        indicatorsManager, activeIndicatorMapper, indicatorConfigsUseCase, availableIndicatorsProvider
    )

    /**
     * IndicatorFactory2 additionally needs the social trading deals use case and TradingToolObserver. It
     * becomes the chart controller's first argument.
     */
    fun provideIndicatorFactory(
        context: Context,
        privoDorDealsUseCase: PrivoDorDealsUseCase,
        tradingToolObserver: TradingToolObserver
    ): IndicatorFactory2 = IndicatorFactory2(context, privoDorDealsUseCase, tradingToolObserver)

    /**
     * Takes no inputs and keeps no state, so each call yields a separate
     * IndicatorManipulatorRegistry from its no-argument constructor.
     */
    fun provideChartRouter(): IndicatorManipulatorRegistry = IndicatorManipulatorRegistry()

    /**
     * This also takes a FendaLixController. When the provider behind it is
     * IndicatorsManagerFactory without caching, this presenter and the active indicators use case
     * each get their own controller instance.
     */
    fun provideIndicatorSheetPresenter(
        sheetController: SheetController,
        indicatorsManager: FendaLixController,
        indicatorConfigsUseCase: IndicatorConfigController
    ): IndicatorSettingsController = IndicatorSettingsController(
        sheetController, indicatorsManager, indicatorConfigsUseCase
    )

    /**
     * Takes the same two inputs as provideIndicatorBadgesUseCase. The result feeds
     * provideIndicatorsInteractor as its last argument.
     */
    fun provideIndicatorBadgesInteractor(
        availableIndicatorsProvider: AvailableIndicatorsInteractor,
        indicatorBadgesRepository: IndicatorBadgesVisibility
    ): BadgeCountCalculator = BadgeCountCalculator(availableIndicatorsProvider, indicatorBadgesRepository)

    /**
     * Five of the provide functions take the controller built here: the chart controller, both
     * list presenters, the formatter and the sheet presenter. It needs its own
     * AvailableIndicatorsInteractor, separate from the one those callers receive directly, unless
     * the caller passes the same instance to both.
     */
    fun provideIndicatorConfigsUseCase(
        indicatorConfigsRepository: IndicatorConfigsRepository,
        availableIndicatorsProvider: AvailableIndicatorsInteractor
    ): IndicatorConfigController = IndicatorConfigController(indicatorConfigsRepository, availableIndicatorsProvider)

    /**
     * Needs only a Context. IndicatorSettingsFactory is the one factory that calls this.
     */
    fun provideIndicatorSettings(context: Context): IndicatorDefaults = IndicatorDefaults(context)

    /**
     * Returns the ActiveIndicatorMapper under its IndicatorFormatter alias. That value becomes the
     * second argument of provideActiveIndicatorsUseCase.
     */
    fun provideIndicatorFormatter(
        context: Context,
        indicatorConfigsUseCase: IndicatorConfigController,
        availableIndicatorsProvider: AvailableIndicatorsInteractor
    ): IndicatorFormatter = IndicatorFormatter(context, indicatorConfigsUseCase, availableIndicatorsProvider)

    /**
     * The constructor is private, so a Factory instance comes only from createProvider. The static
     * create builds a single IndicatorDefaults directly, without any provider.
     */
    class IndicatorSettingsFactory private constructor(
        private val contextProvider: Provider<Context>
    ) : Factory<IndicatorDefaults> {
        // The Context provider is resolved on each call, so every invoke() yields a new
        // IndicatorDefaults.
        override fun invoke() = create(contextProvider.invoke())

        // @JvmStatic makes these members static methods on the enclosing class as well, so Java
        // callers do not have to go through the Companion instance.
        companion object {
            @JvmStatic
            fun create(context: Context) = IndicatorsModule.provideIndicatorSettings(context)

            // Stores the given provider without calling it. The Context is read only when invoke()
            // runs.
            @JvmStatic
            fun createProvider(context: Provider<Context>): Factory<IndicatorDefaults> =
                IndicatorsModule.IndicatorSettingsFactory(context)
        }
    }

    /**
     * Declared as an object because there are no providers to hold, so every user of this factory
     * shares the one instance.
     */
    object ChartRouterFactory : Factory<IndicatorManipulatorRegistry> {
        @JvmStatic
        fun create() = IndicatorsModule.provideChartRouter()

        /**
         * Returns the object itself rather than a new wrapper, so repeated createProvider calls
         * give the same Factory. Calling invoke() on it still builds a new registry each time.
         */
        @JvmStatic
        fun createProvider(): Factory<IndicatorManipulatorRegistry> = IndicatorsModule.ChartRouterFactory

        /**
         * Delegates to create, which calls provideChartRouter, so this factory never hands out the
         * same registry twice.
         */
        override fun invoke() = create()
    }

    /**
     * Keeps three providers in constructor order: the Context, the config controller and the
     * available indicators interactor.
     */
    class IndicatorFormatterFactory private constructor(
        private val contextProvider: Provider<Context>,
        private val indicatorConfigsUseCaseProvider: Provider<IndicatorConfigController>,
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>
    ) : Factory<IndicatorFormatter> {
        /**
         * Resolves the three providers left to right on every call, so each IndicatorFormatter
         * gets whatever those providers return at that moment. Whether two formatters share a
         * controller depends on the providers, not on this class.
         */
        override fun invoke() = create(
            contextProvider.invoke(),
            indicatorConfigsUseCaseProvider.invoke(),
            availableIndicatorsProviderProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun create(
                context: Context,
                indicatorConfigsUseCase: IndicatorConfigController,
                availableIndicatorsProvider: AvailableIndicatorsInteractor
            ) = IndicatorsModule.provideIndicatorFormatter(
                context, indicatorConfigsUseCase, availableIndicatorsProvider
            )

            // Only stores the providers and resolves nothing until invoke(). The arguments are
            // passed to the private constructor parameter for parameter, and that order must stay
            // in step with the fields.
            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>,
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>
            ): Factory<IndicatorFormatter> = IndicatorsModule.IndicatorFormatterFactory(context, indicatorConfigsUseCase,
                                                           availableIndicatorsProvider)
        }
    }

    /**
     * Follows the same path as IndicatorBadgesInteractorFactory, with identical provider types,
     * but ends in provideIndicatorBadgesUseCase.
     */
    class IndicatorBadgesUseCaseFactory private constructor(
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>,
        private val indicatorBadgesRepositoryProvider: Provider<IndicatorBadgesVisibility>
    ) : Factory<BadgesUseCase> {
        /**
         * The interactor is resolved before the visibility store. With uncached providers, each
         * invoke builds one fresh instance of each.
         */
        override fun invoke() = create(availableIndicatorsProviderProvider.invoke(),
                                       indicatorBadgesRepositoryProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                availableIndicatorsProvider: AvailableIndicatorsInteractor,
                indicatorBadgesRepository: IndicatorBadgesVisibility
            ) = IndicatorsModule.provideIndicatorBadgesUseCase(
                availableIndicatorsProvider, indicatorBadgesRepository
            )

            @JvmStatic
            fun createProvider(
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>,
                indicatorBadgesRepository: Provider<IndicatorBadgesVisibility>
            ): Factory<BadgesUseCase> = IndicatorsModule.IndicatorBadgesUseCaseFactory(availableIndicatorsProvider,
                                                               indicatorBadgesRepository)
        }
    }

    /**
     * Holds a FendaLixController provider, so the sheet presenter's controller is whatever that
     * provider yields at invoke time.
     */
    class IndicatorSheetPresenterFactory private constructor(
        private val sheetControllerProvider: Provider<SheetController>,
        private val indicatorsManagerProvider: Provider<FendaLixController>,
        private val indicatorConfigsUseCaseProvider: Provider<IndicatorConfigController>
    ) : Factory<IndicatorSettingsController> {
        /**
         * If indicatorsManagerProvider is an IndicatorsManagerFactory, this call also resolves
         * that factory's nine providers. Every sheet presenter then comes with a complete
         * FendaLixController chain of its own.
         */
        override fun invoke() = create(sheetControllerProvider.invoke(),
                                       indicatorsManagerProvider.invoke(),
                                       indicatorConfigsUseCaseProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                sheetController: SheetController,
                indicatorsManager: FendaLixController,
                indicatorConfigsUseCase: IndicatorConfigController
            ) = IndicatorsModule.provideIndicatorSheetPresenter(
                sheetController, indicatorsManager, indicatorConfigsUseCase
            )

            @JvmStatic
            fun createProvider(
                sheetController: Provider<SheetController>,
                indicatorsManager: Provider<FendaLixController>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>
            ): Factory<IndicatorSettingsController> = IndicatorsModule.IndicatorSheetPresenterFactory(sheetController, indicatorsManager,
                                                                indicatorConfigsUseCase)
        }
    }

    /**
     * Produces the IndicatorConfigController that other factories request through their
     * indicatorConfigsUseCaseProvider fields.
     */
    class IndicatorConfigsUseCaseFactory private constructor(
        private val indicatorConfigsRepositoryProvider: Provider<IndicatorConfigsRepository>,
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>
    ) : Factory<IndicatorConfigController> {
        /**
         * The repository provider is resolved first. If it is IndicatorConfigsRepositoryFactory,
         * this step also resolves Gson and IndicatorConfigsPrefs.
         */
        override fun invoke() = create(indicatorConfigsRepositoryProvider.invoke(),
                                       availableIndicatorsProviderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                indicatorConfigsRepository: IndicatorConfigsRepository,
                availableIndicatorsProvider: AvailableIndicatorsInteractor
            ) = IndicatorsModule.provideIndicatorConfigsUseCase(
                indicatorConfigsRepository, availableIndicatorsProvider
            )

            @JvmStatic
            fun createProvider(
                indicatorConfigsRepository: Provider<IndicatorConfigsRepository>,
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>
            ): Factory<IndicatorConfigController> = IndicatorsModule.IndicatorConfigsUseCaseFactory(indicatorConfigsRepository,
                                                                availableIndicatorsProvider)
        }
    }

    /**
     * The provided type is AvailableIndicatorsInteractor. The field
     * availableIndicatorsConfigProvider supplies the AvailableIndicatorsProvider input.
     */
    class AvailableIndicatorsProviderFactory private constructor(
        private val tradingToolObserverProvider: Provider<TradingToolObserver>,
        private val privoDorAvailabilityConfigProvider: Provider<PrivoDorAvailabilityConfig>,
        private val availableIndicatorsConfigProvider: Provider<AvailableIndicatorsProvider>
    ) : Factory<AvailableIndicatorsInteractor> {
        /**
         * Resolves its providers in the order TradingToolObserver, availability config,
         * AvailableIndicatorsProvider. Most other chains in this module reach this factory when
         * their providers are the factories here.
         */
        override fun invoke() = create(tradingToolObserverProvider.invoke(),
                                       privoDorAvailabilityConfigProvider.invoke(),
                                       availableIndicatorsConfigProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                tradingToolObserver: TradingToolObserver,
                privoDorAvailabilityConfig: PrivoDorAvailabilityConfig,
                availableIndicatorsConfig: AvailableIndicatorsProvider
            ) = IndicatorsModule.provideAvailableIndicatorsProvider(
                tradingToolObserver, privoDorAvailabilityConfig, availableIndicatorsConfig
            )

            // Stores the three providers in the same order as create's parameters. Nothing is
            // built until invoke().
            @JvmStatic
            fun createProvider(
                tradingToolObserver: Provider<TradingToolObserver>,
                privoDorAvailabilityConfig: Provider<PrivoDorAvailabilityConfig>,
                availableIndicatorsConfig: Provider<AvailableIndicatorsProvider>
            ): Factory<AvailableIndicatorsInteractor> = IndicatorsModule.AvailableIndicatorsProviderFactory(
                tradingToolObserver, privoDorAvailabilityConfig, availableIndicatorsConfig
            )
        }
    }

    /**
     * Factory for the Context-only IndicatorFactory. IndicatorsManagerFactory receives it as
     * systemIndicatorFactoryProvider.
     */
    class SystemIndicatorFactoryFactory private constructor(
        private val contextProvider: Provider<Context>
    ) : Factory<IndicatorFactory> {
        override fun invoke() = create(contextProvider.invoke())

        companion object {
            @JvmStatic
            fun create(context: Context) = IndicatorsModule.provideSystemIndicatorFactory(
                context
            )

            @JvmStatic
            fun createProvider(context: Provider<Context>): Factory<IndicatorFactory> =
                    IndicatorsModule.SystemIndicatorFactoryFactory(context)
        }
    }

    /**
     * Factory for IndicatorFactory2. IndicatorsManagerFactory receives it as
     * indicatorFactoryProvider, and it becomes the first argument of the controller built there.
     */
    class IndicatorFactoryFactory private constructor(
        private val contextProvider: Provider<Context>,
        private val privoDorDealsUseCaseProvider: Provider<PrivoDorDealsUseCase>,
        private val tradingToolObserverProvider: Provider<TradingToolObserver>
    ) : Factory<IndicatorFactory2> {
        /**
         * Resolves the Context, the deals use case and the TradingToolObserver in that order. The
         * interactor factory needs the same observer type, so the two share an observer only if
         * the supplied provider returns one instance.
         */
        override fun invoke() = create(contextProvider.invoke(),
                                       privoDorDealsUseCaseProvider.invoke(),
                                       tradingToolObserverProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                context: Context,
                privoDorDealsUseCase: PrivoDorDealsUseCase,
                tradingToolObserver: TradingToolObserver
            ) = IndicatorsModule.provideIndicatorFactory(
                context, privoDorDealsUseCase, tradingToolObserver
            )

            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                privoDorDealsUseCase: Provider<PrivoDorDealsUseCase>,
                tradingToolObserver: Provider<TradingToolObserver>
            ): Factory<IndicatorFactory2> = IndicatorsModule.IndicatorFactoryFactory(context, privoDorDealsUseCase,
                                                             tradingToolObserver)
        }
    }

    /**
     * Builds app.indicators2.IndicatorListPresenter from four providers; the last one supplies a
     * BadgeCountCalculator.
     */
    class IndicatorsInteractorFactory private constructor(
        private val contextProvider: Provider<Context>,
        private val indicatorConfigsUseCaseProvider: Provider<IndicatorConfigController>,
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>,
        private val indicatorBadgesInteractorProvider: Provider<BadgeCountCalculator>
    ) : Factory<IndicatorListPresenter> {
        /**
         * With all-uncached providers from this module, one call builds three
         * AvailableIndicatorsInteractor instances: one passed directly, one inside the config
         * controller and one inside the badge calculator.
         */
        override fun invoke() = create(
            contextProvider.invoke(),
            indicatorConfigsUseCaseProvider.invoke(),
            availableIndicatorsProviderProvider.invoke(),
            indicatorBadgesInteractorProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun create(
                context: Context,
                indicatorConfigsUseCase: IndicatorConfigController,
                availableIndicatorsProvider: AvailableIndicatorsInteractor,
                indicatorBadgesInteractor: BadgeCountCalculator
            ) = IndicatorsModule.provideIndicatorsInteractor(
                context, indicatorConfigsUseCase, availableIndicatorsProvider,
                indicatorBadgesInteractor
            )

            // Passes the four providers to the private constructor unchanged and resolves none of
            // them yet.
            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>,
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>,
                indicatorBadgesInteractor: Provider<BadgeCountCalculator>
            ): Factory<IndicatorListPresenter> = IndicatorsModule.IndicatorsInteractorFactory(context, indicatorConfigsUseCase,
                                                             availableIndicatorsProvider,
                                                             indicatorBadgesInteractor)
        }
    }

    /**
     * This stores providers, not instances. Nothing is resolved until invoke() runs, and
     * everything is resolved again on every call. Each invoke() therefore builds a new
     * FendaLixController with its own freshly resolved inputs.
     */
    class IndicatorsManagerFactory private constructor(
        private val indicatorFactoryProvider: Provider<IndicatorFactory2>,
        private val systemIndicatorFactoryProvider: Provider<IndicatorFactory>,
        private val tradingAnalyticsProvider: Provider<TradingAnalytics>,
        private val userAnalyticPropertiesProvider: Provider<UserPropertiesAnalytics>,
        private val quotesDataManagerProvider: Provider<RealtimeCandleCache>,
        private val indicatorChartRouterProvider: Provider<IndicatorManipulatorRegistry>,
        private val indicatorConfigsUseCaseProvider: Provider<IndicatorConfigController>,
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>,
        private val timeFrameControllerProvider: Provider<TimeFrameController>
    ) : Factory<FendaLixController> {
        // The one router provider serves both the indicator and the system indicator router.
        override fun invoke() = create(
            indicatorFactoryProvider.invoke(),
            systemIndicatorFactoryProvider.invoke(),
            tradingAnalyticsProvider.invoke(),
            userAnalyticPropertiesProvider.invoke(),
            quotesDataManagerProvider.invoke(),
            indicatorChartRouterProvider.invoke(),
            indicatorChartRouterProvider.invoke(),
            indicatorConfigsUseCaseProvider.invoke(),
            availableIndicatorsProviderProvider.invoke(),
            timeFrameControllerProvider.invoke()
        )

        /**
         * create takes two router arguments, but the factory fields above hold only one router
         * provider.
         */
        companion object {
            // Passes all ten values, including two routers, straight to provideFendaLixManager.
            // That function is where selectedTimeFrame() is read.
            @JvmStatic
            fun create(
                indicatorFactory: IndicatorFactory2,
                systemIndicatorFactory: IndicatorFactory,
                tradingAnalytics: TradingAnalytics,
                userAnalyticProperties: UserPropertiesAnalytics,
                quotesDataManager: RealtimeCandleCache,
                indicatorChartRouter: IndicatorManipulatorRegistry,
                systemIndicatorChartRouter: IndicatorManipulatorRegistry,
                indicatorConfigsUseCase: IndicatorConfigController,
                availableIndicatorsProvider: AvailableIndicatorsInteractor,
                timeFrameController: TimeFrameController
            ) = IndicatorsModule.provideFendaLixManager(
                indicatorFactory, systemIndicatorFactory, tradingAnalytics, userAnalyticProperties,
                quotesDataManager, indicatorChartRouter, systemIndicatorChartRouter,
                indicatorConfigsUseCase, availableIndicatorsProvider, timeFrameController
            )

            // Takes nine providers, one fewer than create has parameters, because a single router
            // provider supplies both router arguments. If ChartRouterFactory is that provider, the
            // two invocations in invoke() return two different registries, since
            // provideChartRouter builds a new one each time. Each invoke() also re-resolves the
            // time frame controller, so a controller built later captures the time frame selected
            // at that later moment.
            @JvmStatic
            fun createProvider(
                indicatorFactory: Provider<IndicatorFactory2>,
                systemIndicatorFactory: Provider<IndicatorFactory>,
                tradingAnalytics: Provider<TradingAnalytics>,
                userAnalyticProperties: Provider<UserPropertiesAnalytics>,
                quotesDataManager: Provider<RealtimeCandleCache>,
                indicatorChartRouter: Provider<IndicatorManipulatorRegistry>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>,
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>,
                timeFrameController: Provider<TimeFrameController>
            ): Factory<FendaLixController> = IndicatorsModule.IndicatorsManagerFactory(indicatorFactory, systemIndicatorFactory,
                                                          tradingAnalytics, userAnalyticProperties,
                                                          quotesDataManager, indicatorChartRouter,
                                                          indicatorConfigsUseCase,
                                                          availableIndicatorsProvider,
                                                          timeFrameController)
        }
    }

    /**
     * Builds indicators.list.IndicatorListPresenter under the alias ActiveIndicatorListPresenter.
     * The mapper provider yields ActiveIndicatorMapper under its IndicatorFormatter alias.
     */
    class ActiveIndicatorsUseCaseFactory private constructor(
        private val indicatorsManagerProvider: Provider<FendaLixController>,
        private val activeIndicatorMapperProvider: Provider<IndicatorFormatter>,
        private val indicatorConfigsUseCaseProvider: Provider<IndicatorConfigController>,
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>
    ) : Factory<ActiveIndicatorListPresenter> {
        /**
         * Worked count with every provider an uncached factory from this module: the manager
         * brings two AvailableIndicatorsInteractor instances (direct and inside its config
         * controller), the mapper brings two, the config controller one and the direct provider
         * one. That makes six per call.
         */
        override fun invoke() = create(indicatorsManagerProvider.invoke(),
                                       activeIndicatorMapperProvider.invoke(),
                                       indicatorConfigsUseCaseProvider.invoke(),
                                       availableIndicatorsProviderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                indicatorsManager: FendaLixController,
                activeIndicatorMapper: IndicatorFormatter,
                indicatorConfigsUseCase: IndicatorConfigController,
                availableIndicatorsProvider: AvailableIndicatorsInteractor
            ) = IndicatorsModule.provideActiveIndicatorsUseCase(
                indicatorsManager, activeIndicatorMapper, indicatorConfigsUseCase,
                availableIndicatorsProvider
            )

            // Stores the four providers in constructor order. Resolving them waits until invoke().
            @JvmStatic
            fun createProvider(
                indicatorsManager: Provider<FendaLixController>,
                activeIndicatorMapper: Provider<IndicatorFormatter>,
                indicatorConfigsUseCase: Provider<IndicatorConfigController>,
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>
            ): Factory<ActiveIndicatorListPresenter> = IndicatorsModule.ActiveIndicatorsUseCaseFactory(indicatorsManager,
                                                                activeIndicatorMapper,
                                                                indicatorConfigsUseCase,
                                                                availableIndicatorsProvider)
        }
    }

    /**
     * Builds IndicatorConfigsRepository from a Gson provider and a prefs provider.
     */
    class IndicatorConfigsRepositoryFactory private constructor(
        private val gsonProvider: Provider<Gson>,
        private val indicatorConfigsPrefsProvider: Provider<IndicatorConfigsPrefs>
    ) : Factory<IndicatorConfigsRepository> {
        /**
         * Resolves Gson first and then the prefs, the order provideIndicatorConfigsRepository
         * expects.
         */
        override fun invoke() = create(gsonProvider.invoke(),
                                       indicatorConfigsPrefsProvider.invoke())

        companion object {
            @JvmStatic
            fun create(gson: Gson, indicatorConfigsPrefs: IndicatorConfigsPrefs) =
                IndicatorsModule.provideIndicatorConfigsRepository(gson,
                                                                   indicatorConfigsPrefs)

            @JvmStatic
            fun createProvider(
                gson: Provider<Gson>,
                indicatorConfigsPrefs: Provider<IndicatorConfigsPrefs>
            ): Factory<IndicatorConfigsRepository> =
                IndicatorsModule.IndicatorConfigsRepositoryFactory(gson, indicatorConfigsPrefs)
        }
    }

    /**
     * Single-provider factory. Every invoke() wraps whatever IndicatorBadgesPrefs the provider
     * returns at that moment.
     */
    class IndicatorBadgesRepositoryFactory private constructor(
        private val indicatorBadgesPrefsProvider: Provider<IndicatorBadgesPrefs>
    ) : Factory<IndicatorBadgesVisibility> {
        /**
         * If two badge factories should see the same visibility store, their
         * indicatorBadgesRepositoryProvider must cache, because this call builds a new one each
         * time.
         */
        override fun invoke() = create(indicatorBadgesPrefsProvider.invoke())

        companion object {
            @JvmStatic
            fun create(indicatorBadgesPrefs: IndicatorBadgesPrefs) =
                IndicatorsModule.provideIndicatorBadgesRepository(indicatorBadgesPrefs)

            @JvmStatic
            fun createProvider(indicatorBadgesPrefs: Provider<IndicatorBadgesPrefs>): Factory<IndicatorBadgesVisibility> =
                IndicatorsModule.IndicatorBadgesRepositoryFactory(indicatorBadgesPrefs)
        }
    }

    /**
     * Feeds provideIndicatorsInteractor's last argument through IndicatorsInteractorFactory's
     * indicatorBadgesInteractorProvider.
     */
    class IndicatorBadgesInteractorFactory private constructor(
        private val availableIndicatorsProviderProvider: Provider<AvailableIndicatorsInteractor>,
        private val indicatorBadgesRepositoryProvider: Provider<IndicatorBadgesVisibility>
    ) : Factory<BadgeCountCalculator> {
        /**
         * Resolves the interactor before the visibility store, the same order as
         * IndicatorBadgesUseCaseFactory.
         */
        override fun invoke() = create(availableIndicatorsProviderProvider.invoke(),
                                       indicatorBadgesRepositoryProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                availableIndicatorsProvider: AvailableIndicatorsInteractor,
                indicatorBadgesRepository: IndicatorBadgesVisibility
            ) = IndicatorsModule.provideIndicatorBadgesInteractor(
                availableIndicatorsProvider, indicatorBadgesRepository
            )

            @JvmStatic
            fun createProvider(
                availableIndicatorsProvider: Provider<AvailableIndicatorsInteractor>,
                indicatorBadgesRepository: Provider<IndicatorBadgesVisibility>
            ): Factory<BadgeCountCalculator> = IndicatorsModule.IndicatorBadgesInteractorFactory(availableIndicatorsProvider,
                                                                  indicatorBadgesRepository)
        }
    }

    /**
     * Top of the chain: it needs both list presenters, so resolving it pulls in both of their
     * provider trees.
     */
    class IndicatorSelectionUseCaseFactory private constructor(
        private val availableIndicatorsUseCaseProvider: Provider<IndicatorListPresenter>,
        private val activeIndicatorsUseCaseProvider: Provider<ActiveIndicatorListPresenter>
    ) : Factory<IndicatorGroups> {
        /**
         * The available-list presenter is resolved before the active one. With all-uncached
         * factories from this module, one call builds nine AvailableIndicatorsInteractor
         * instances: three on the first side (see IndicatorsInteractorFactory) and six on the
         * second (see ActiveIndicatorsUseCaseFactory).
         */
        override fun invoke() = create(availableIndicatorsUseCaseProvider.invoke(),
                                       activeIndicatorsUseCaseProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                availableIndicatorsUseCase: IndicatorListPresenter,
                activeIndicatorsUseCase: ActiveIndicatorListPresenter
            ) = IndicatorsModule.provideIndicatorSelectionUseCase(
                availableIndicatorsUseCase, activeIndicatorsUseCase
            )

            // Stores both presenter providers. Nothing in either chain is built until invoke().
            @JvmStatic
            fun createProvider(
                availableIndicatorsUseCase: Provider<IndicatorListPresenter>,
                activeIndicatorsUseCase: Provider<ActiveIndicatorListPresenter>
            ): Factory<IndicatorGroups> = IndicatorsModule.IndicatorSelectionUseCaseFactory(availableIndicatorsUseCase,
                                                                  activeIndicatorsUseCase)
        }
    }
}
