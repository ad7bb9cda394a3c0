/*
 * Builds the chart screen's mappers, formatting wrappers, focus mode pieces and controllers by
 * passing constructor arguments straight through, with no logic of their own. Each provide
 * function is the only place in this object where its type is constructed. The nested factories
 * implement the Metro Factory type, imported under the alias g5E0V083wXFXqSx18Mpt, and reach those
 * functions through a static create method. Factories for types that need inputs hold Metro
 * Providers, under the alias vY4HVs95qt, and call them only inside invoke. Nothing here caches, so
 * every invoke builds a fresh instance.
 */
package providers

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.di.providers.AssetsMapper
import ellelor.CurrentAssetTabUseCase
import app.di.providers.AssetTimerMapper
import app.di.providers.ChartSettingsController
import app.di.providers.ChartSettingsRepository
import chartlabels.ChartLabelMapper
import chartlayout.ChartLayoutMapper
import chartsettings.ChartSettingsUiMapper
import chartstyle.ChartStyleMapper
import charttype.ChartTypeController
import charttype.ChartTypeMapper
import app.di.providers.DateMapper
import features.FeatureToggle
import focusmode.FocusModeAvailabilityConfig
import focusmode.FocusModeController
import app.di.providers.FocusModeSwitch
import formatting.DateFormatter
import formatting.TimerFormatter
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import money.MoneyFormatter
import app.di.providers.MoneyDisplay
import app.di.providers.MoneyMapper
import app.di.providers.MoneyFormatterService
import app.di.providers.FocusModeSetup
import orientation.ScreenOrientationController
import timeframe.TimeFrameController
import app.di.providers.TimeFrameMapper
import dev.zacsweers.metro.Provider as vY4HVs95qt
import app.di.providers.VipPaywallAvailabilityUseCase
import vippaywall.VipPaywallController

/**
 * Provides the chart screen dependencies. Each factory below resolves its inputs
 * from the given providers and delegates to the matching provide function.
 */
object ProviderModule {
    /**
     * Each call wraps the given formatter in a new MoneyDisplay. MoneyMapper and
     * MoneyFormatterService take the same input type, but they share one formatter only if the
     * caller's providers return the same instance.
     */
    fun provideMoneyDisplay(moneyFormatter: MoneyFormatter): MoneyDisplay =
        MoneyDisplay(moneyFormatter)

    /**
     * AssetTimerMapperFactory reaches this function through createAssetTimerMapper, both from
     * invoke and from direct static calls.
     */
    fun provideAssetTimerMapper(
        assetsMapper: AssetsMapper,
        timerFormatter: TimerFormatter
    ): AssetTimerMapper = AssetTimerMapper(assetsMapper, timerFormatter)

    /**
     * The built type is ChartSettingsUiMapper and the factory that reaches this function is
     * ChartMapperFactory, so the function, the type and the factory each carry a different name.
     */
    fun provideChartSettingsMapper(
        chartTypeMapper: ChartTypeMapper,
        timeFrameMapper: TimeFrameMapper
    ): ChartSettingsUiMapper = ChartSettingsUiMapper(chartTypeMapper, timeFrameMapper)

    /**
     * Takes no inputs, so its factory is a singleton object rather than a class holding providers.
     */
    fun provideChartLabelMapper(): ChartLabelMapper = ChartLabelMapper()

    /**
     * Like the label mapper, this has no inputs and is served by a singleton object factory.
     */
    fun provideChartStyleMapper(): ChartStyleMapper = ChartStyleMapper()

    /**
     * Like the label mapper, this has no inputs and is served by a singleton object factory.
     */
    fun provideChartLayoutMapper(): ChartLayoutMapper = ChartLayoutMapper()

    fun provideMoneyMapper(moneyFormatter: MoneyFormatter): MoneyMapper = MoneyMapper(moneyFormatter)

    fun provideDateMapper(dateFormatter: DateFormatter): DateMapper = DateMapper(dateFormatter)

    /**
     * Built from the same MoneyFormatter type as MoneyDisplay and MoneyMapper, yet it gets its own
     * factory and its own instance per call.
     */
    fun provideMoneyFormatterService(moneyFormatter: MoneyFormatter): MoneyFormatterService =
        MoneyFormatterService(moneyFormatter)

    /**
     * The config built here is one of the inputs to provideFocusModeSetup, so changing how it is
     * constructed also changes what FocusModeSetup receives.
     */
    fun provideFocusModeAvailabilityConfig(featureToggle: FeatureToggle): FocusModeAvailabilityConfig =
        FocusModeAvailabilityConfig(featureToggle)

    /**
     * Takes built instances rather than providers. FocusModeController is also the only input of
     * provideFocusModeSwitch, so the setup and the switch share a controller only when both calls
     * receive the same object.
     */
    fun provideFocusModeSetup(
        focusModeAvailabilityConfig: FocusModeAvailabilityConfig,
        screenOrientationController: ScreenOrientationController,
        focusModeController: FocusModeController
    ): FocusModeSetup = FocusModeSetup(
        focusModeAvailabilityConfig,
        screenOrientationController,
        focusModeController
    )

    fun provideFocusModeSwitch(focusModeController: FocusModeController): FocusModeSwitch =
        FocusModeSwitch(focusModeController)

    /**
     * Arguments are passed by position, but all four have distinct types, so swapping them fails
     * to compile rather than wiring the wrong object.
     */
    fun provideChartSettingsController(
        timeFrameController: TimeFrameController,
        chartTypeController: ChartTypeController,
        currentAssetTabUseCase: CurrentAssetTabUseCase,
        chartSettingsRepository: ChartSettingsRepository
    ): ChartSettingsController = ChartSettingsController(
        timeFrameController,
        chartTypeController,
        currentAssetTabUseCase,
        chartSettingsRepository
    )

    /**
     * The scope is a kotlinx CoroutineScope under the alias bIkbfHAouqI2. This module neither
     * creates nor cancels it; it is handed on exactly as received.
     */
    fun provideVipPaywallController(
        scope: bIkbfHAouqI2,
        indicatorsManager: FendaLixController,
        vipPaywallAvailabilityUseCase: VipPaywallAvailabilityUseCase
    ): VipPaywallController = VipPaywallController(scope, indicatorsManager, vipPaywallAvailabilityUseCase)

    /**
     * As an object it has one instance, yet each invoke still builds a new ChartLabelMapper,
     * because provideChartLabelMapper constructs one on every call.
     */
    object ChartLabelMapperFactory : g5E0V083wXFXqSx18Mpt<ChartLabelMapper> {
        override fun invoke(): ChartLabelMapper = createChartLabelMapper()

        // @JvmStatic also exposes this as a static method on ChartLabelMapperFactory for Java
        // callers.
        @JvmStatic
        fun createChartLabelMapper(): ChartLabelMapper {
            return provideChartLabelMapper()
        }

        // Returns the object itself, so every call yields the same factory instance; there are no
        // providers to capture.
        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<ChartLabelMapper> {
            return this
        }
    }

    /**
     * Same pattern as ChartLabelMapperFactory: one shared factory object, and a new
     * ChartStyleMapper on each invoke.
     */
    object ChartStyleMapperFactory : g5E0V083wXFXqSx18Mpt<ChartStyleMapper> {
        override fun invoke(): ChartStyleMapper = createChartStyleMapper()

        @JvmStatic
        fun createChartStyleMapper(): ChartStyleMapper {
            return provideChartStyleMapper()
        }

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<ChartStyleMapper> {
            return this
        }
    }

    /**
     * Same pattern as ChartLabelMapperFactory: one shared factory object, and a new
     * ChartLayoutMapper on each invoke.
     */
    object ChartLayoutMapperFactory : g5E0V083wXFXqSx18Mpt<ChartLayoutMapper> {
        override fun invoke(): ChartLayoutMapper = createChartLayoutMapper()

        @JvmStatic
        fun createChartLayoutMapper(): ChartLayoutMapper {
            return provideChartLayoutMapper()
        }

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<ChartLayoutMapper> {
            return this
        }
    }

    /**
     * The private constructor means instances come only from createProvider in the companion. The
     * fields hold providers, not values, so nothing is resolved when the factory is built.
     */
    class AssetTimerMapperFactory private constructor(
        private val assetsMapperProvider: vY4HVs95qt<AssetsMapper>,
        private val timerFormatterProvider: vY4HVs95qt<TimerFormatter>
    ) : g5E0V083wXFXqSx18Mpt<AssetTimerMapper> {
        /**
         * Providers are called here on every invoke, in argument order: assetsMapperProvider
         * first, then timerFormatterProvider. Invoking twice calls each provider twice and returns
         * two separate AssetTimerMapper objects.
         */
        override fun invoke(): AssetTimerMapper {
            return createAssetTimerMapper(
                assetsMapper = assetsMapperProvider(),
                timerFormatter = timerFormatterProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(
                assetsMapper: vY4HVs95qt<AssetsMapper>,
                timerFormatter: vY4HVs95qt<TimerFormatter>
            ): g5E0V083wXFXqSx18Mpt<AssetTimerMapper> {
                // Stores the providers without calling them, so a provider that throws fails only
                // when invoke runs, not here.
                return AssetTimerMapperFactory(
                    assetsMapper,
                    timerFormatter
                )
            }

            /**
             * Builds from ready values without any providers. invoke routes through this too, so
             * both paths end in provideAssetTimerMapper.
             */
            @JvmStatic
            fun createAssetTimerMapper(
                assetsMapper: AssetsMapper,
                timerFormatter: TimerFormatter
            ): AssetTimerMapper {
                return provideAssetTimerMapper(
                    assetsMapper,
                    timerFormatter
                )
            }
        }
    }

    /**
     * The type parameter is ChartSettingsUiMapper, matching the return type of
     * provideChartSettingsMapper, not the class name.
     */
    class ChartMapperFactory private constructor(
        private val chartTypeMapperProvider: vY4HVs95qt<ChartTypeMapper>,
        private val timeFrameMapperProvider: vY4HVs95qt<TimeFrameMapper>
    ) : g5E0V083wXFXqSx18Mpt<ChartSettingsUiMapper> {
        /**
         * chartTypeMapperProvider is called before timeFrameMapperProvider, matching the order of
         * the named arguments.
         */
        override fun invoke(): ChartSettingsUiMapper {
            return createChartMapper(
                chartTypeMapper = chartTypeMapperProvider(),
                timeFrameMapper = timeFrameMapperProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(
                chartTypeMapper: vY4HVs95qt<ChartTypeMapper>,
                timeFrameMapper: vY4HVs95qt<TimeFrameMapper>
            ): g5E0V083wXFXqSx18Mpt<ChartSettingsUiMapper> {
                // Captures the two providers unresolved, and each later invoke reads them again.
                return ChartMapperFactory(
                    chartTypeMapper,
                    timeFrameMapper
                )
            }

            @JvmStatic
            fun createChartMapper(
                chartTypeMapper: ChartTypeMapper,
                timeFrameMapper: TimeFrameMapper
            ): ChartSettingsUiMapper {
                // Delegates to provideChartSettingsMapper; keep this name in step with any rename
                // there, since the create method and the provide function differ.
                return provideChartSettingsMapper(
                    chartTypeMapper,
                    timeFrameMapper
                )
            }
        }
    }

    /**
     * A single-provider factory; MoneyDisplayFactory and MoneyFormatterServiceFactory follow the
     * same shape with the same input type.
     */
    class MoneyMapperFactory private constructor(private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter>) :
        g5E0V083wXFXqSx18Mpt<MoneyMapper> {
        /**
         * Each call pulls one MoneyFormatter from the provider and builds a new MoneyMapper around
         * it.
         */
        override fun invoke(): MoneyMapper {
            return createMoneyMapper(
                moneyFormatter = moneyFormatterProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(moneyFormatter: vY4HVs95qt<MoneyFormatter>): g5E0V083wXFXqSx18Mpt<MoneyMapper> {
                return MoneyMapperFactory(moneyFormatter)
            }

            @JvmStatic
            fun createMoneyMapper(moneyFormatter: MoneyFormatter): MoneyMapper {
                return provideMoneyMapper(moneyFormatter)
            }
        }
    }

    class DateMapperFactory private constructor(private val dateFormatterProvider: vY4HVs95qt<DateFormatter>) :
        g5E0V083wXFXqSx18Mpt<DateMapper> {
        /**
         * Each call pulls the formatter afresh, so a provider that returns new DateFormatter
         * objects gives each DateMapper its own.
         */
        override fun invoke(): DateMapper {
            return createDateMapper(
                dateFormatter = dateFormatterProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(dateFormatter: vY4HVs95qt<DateFormatter>): g5E0V083wXFXqSx18Mpt<DateMapper> {
                return DateMapperFactory(dateFormatter)
            }

            @JvmStatic
            fun createDateMapper(dateFormatter: DateFormatter): DateMapper {
                return provideDateMapper(dateFormatter)
            }
        }
    }

    /**
     * Keeps a MoneyFormatter provider of its own, separate from the other money factories; any
     * sharing is decided by whoever builds the providers passed in.
     */
    class MoneyFormatterServiceFactory private constructor(private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter>) :
        g5E0V083wXFXqSx18Mpt<MoneyFormatterService> {
        override fun invoke(): MoneyFormatterService {
            return createMoneyFormatterService(
                moneyFormatter = moneyFormatterProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(moneyFormatter: vY4HVs95qt<MoneyFormatter>): g5E0V083wXFXqSx18Mpt<MoneyFormatterService> {
                return MoneyFormatterServiceFactory(moneyFormatter)
            }

            @JvmStatic
            fun createMoneyFormatterService(moneyFormatter: MoneyFormatter): MoneyFormatterService {
                return provideMoneyFormatterService(moneyFormatter)
            }
        }
    }

    class FocusModeAvailabilityConfigFactory private constructor(private val featureToggleProvider: vY4HVs95qt<FeatureToggle>) :
        g5E0V083wXFXqSx18Mpt<FocusModeAvailabilityConfig> {
        /**
         * The feature toggle is read from its provider only when a config is requested, not when
         * the factory is created.
         */
        override fun invoke(): FocusModeAvailabilityConfig {
            return createFocusModeAvailabilityConfig(
                featureToggle = featureToggleProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(featureToggle: vY4HVs95qt<FeatureToggle>): g5E0V083wXFXqSx18Mpt<FocusModeAvailabilityConfig> {
                return FocusModeAvailabilityConfigFactory(featureToggle)
            }

            @JvmStatic
            fun createFocusModeAvailabilityConfig(featureToggle: FeatureToggle): FocusModeAvailabilityConfig {
                return provideFocusModeAvailabilityConfig(featureToggle)
            }
        }
    }

    class FocusModeSwitchFactory private constructor(private val focusModeControllerProvider: vY4HVs95qt<FocusModeController>) :
        g5E0V083wXFXqSx18Mpt<FocusModeSwitch> {
        /**
         * FocusModeSwitch gets whatever FocusModeController the provider returns at this moment.
         */
        override fun invoke(): FocusModeSwitch {
            return createFocusModeSwitch(
                focusModeController = focusModeControllerProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(focusModeController: vY4HVs95qt<FocusModeController>): g5E0V083wXFXqSx18Mpt<FocusModeSwitch> {
                return FocusModeSwitchFactory(focusModeController)
            }

            @JvmStatic
            fun createFocusModeSwitch(focusModeController: FocusModeController): FocusModeSwitch {
                return provideFocusModeSwitch(focusModeController)
            }
        }
    }

    /**
     * Holds four providers, one for each constructor input of ChartSettingsController, and none of
     * them is called before invoke.
     */
    class ChartSettingsControllerFactory private constructor(
        private val timeFrameControllerProvider: vY4HVs95qt<TimeFrameController>,
        private val chartTypeControllerProvider: vY4HVs95qt<ChartTypeController>,
        private val currentAssetTabUseCaseProvider: vY4HVs95qt<CurrentAssetTabUseCase>,
        private val chartSettingsRepositoryProvider: vY4HVs95qt<ChartSettingsRepository>
    ) : g5E0V083wXFXqSx18Mpt<ChartSettingsController> {
        /**
         * Calls the providers in the order time frame, chart type, asset tab, then repository, so
         * any side effects inside those providers happen in that order on each invoke.
         */
        override fun invoke(): ChartSettingsController {
            return createChartSettingsController(
                timeFrameController = timeFrameControllerProvider(),
                chartTypeController = chartTypeControllerProvider(),
                currentAssetTabUseCase = currentAssetTabUseCaseProvider(),
                chartSettingsRepository = chartSettingsRepositoryProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(
                timeFrameController: vY4HVs95qt<TimeFrameController>,
                chartTypeController: vY4HVs95qt<ChartTypeController>,
                currentAssetTabUseCase: vY4HVs95qt<CurrentAssetTabUseCase>,
                chartSettingsRepository: vY4HVs95qt<ChartSettingsRepository>
            ): g5E0V083wXFXqSx18Mpt<ChartSettingsController> {
                // Arguments pass through by position into the private constructor, whose parameter
                // types are all distinct.
                return ChartSettingsControllerFactory(
                    timeFrameController,
                    chartTypeController,
                    currentAssetTabUseCase,
                    chartSettingsRepository
                )
            }

            @JvmStatic
            fun createChartSettingsController(
                timeFrameController: TimeFrameController,
                chartTypeController: ChartTypeController,
                currentAssetTabUseCase: CurrentAssetTabUseCase,
                chartSettingsRepository: ChartSettingsRepository
            ): ChartSettingsController {
                return provideChartSettingsController(
                    timeFrameController,
                    chartTypeController,
                    currentAssetTabUseCase,
                    chartSettingsRepository
                )
            }
        }
    }

    /**
     * The scope provider has the type vY4HVs95qt<bIkbfHAouqI2>, so the factory may receive a
     * different CoroutineScope on each invoke if that provider returns new ones.
     */
    class VipPaywallControllerFactory private constructor(
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val indicatorsManagerProvider: vY4HVs95qt<FendaLixController>,
        private val vipPaywallAvailabilityUseCaseProvider: vY4HVs95qt<VipPaywallAvailabilityUseCase>
    ) : g5E0V083wXFXqSx18Mpt<VipPaywallController> {
        /**
         * The scope is resolved first, then the FendaLixController, then the availability use
         * case; each invoke yields a new VipPaywallController.
         */
        override fun invoke(): VipPaywallController {
            return createVipPaywallController(
                scope = scopeProvider(),
                indicatorsManager = indicatorsManagerProvider(),
                vipPaywallAvailabilityUseCase = vipPaywallAvailabilityUseCaseProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                indicatorsManager: vY4HVs95qt<FendaLixController>,
                vipPaywallAvailabilityUseCase: vY4HVs95qt<VipPaywallAvailabilityUseCase>
            ): g5E0V083wXFXqSx18Mpt<VipPaywallController> {
                // The providers are captured as given, with no check or wrapping.
                return VipPaywallControllerFactory(
                    scope,
                    indicatorsManager,
                    vipPaywallAvailabilityUseCase
                )
            }

            @JvmStatic
            fun createVipPaywallController(
                scope: bIkbfHAouqI2,
                indicatorsManager: FendaLixController,
                vipPaywallAvailabilityUseCase: VipPaywallAvailabilityUseCase
            ): VipPaywallController {
                // Static path for callers that already hold a scope and the other two inputs;
                // invoke ends here as well.
                return provideVipPaywallController(
                    scope,
                    indicatorsManager,
                    vipPaywallAvailabilityUseCase
                )
            }
        }
    }

    /**
     * Takes the same MoneyFormatter provider type as MoneyMapperFactory; a new MoneyDisplay is
     * built on every invoke.
     */
    class MoneyDisplayFactory private constructor(private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter>) :
        g5E0V083wXFXqSx18Mpt<MoneyDisplay> {
        override fun invoke(): MoneyDisplay {
            return createMoneyDisplay(moneyFormatter = moneyFormatterProvider())
        }

        companion object {
            @JvmStatic
            fun createProvider(moneyFormatter: vY4HVs95qt<MoneyFormatter>): g5E0V083wXFXqSx18Mpt<MoneyDisplay> {
                return MoneyDisplayFactory(moneyFormatter)
            }

            @JvmStatic
            fun createMoneyDisplay(moneyFormatter: MoneyFormatter): MoneyDisplay {
                // Passes the formatter straight to provideMoneyDisplay, the only place in this
                // object where a MoneyDisplay is constructed.
                return provideMoneyDisplay(moneyFormatter)
            }
        }
    }
}
