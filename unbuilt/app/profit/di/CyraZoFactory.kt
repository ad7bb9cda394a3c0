/*
 * Builds the objects of the CyraZo feature from their dependencies in two layers. The functions of
 * the CyraZoFactory object take finished dependencies and call one constructor each. The nested
 * Factory classes hold a Provider for each of those dependencies instead. Their invoke resolves
 * every Provider, passes the results to the companion newInstance, and newInstance calls the
 * matching provide function, so each type's construction is written in one place. Nothing is
 * cached between calls, so each invoke builds a new object, and whether dependencies are shared
 * depends only on what the supplied Providers return.
 */
package app.profit.di

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.core.functional.Provider
import app.core.functional.Factory
import app.datetime.TimerFormatter
import app.timer.TimerDisplay
import app.logo.ServerTimeProvider
import app.profile2.ProfileRepository2
import app.status.StatusStore as StatusStore2
import app.assets.usecase.AssetAvailabilityUseCase
import app.assets.usecase.TradingAssetsStore
import app.payments.config.PaymentsAvailabilityUseCase
import app.install.InstallConversionStore
import app.traffic.TrafficTypeConfig
import app.remoteconfig.RemoteConfig
import app.cookies.TradingApiServices
import app.domain.trading.ToolAvailabilityChecker
import app.sheet.SheetController
import app.tournament.accounts.TournamentAccountsViewModel
import cyrazo.banner.AssetBannerMapper
import cyrazo.banner.BannerUiMapper
import com.lorremex.trading.modules.cyraZo.CyraZoActivationPresenter
import com.lorremex.trading.modules.cyraZo.CyraZoActivationUseCase
import com.lorremex.trading.modules.cyraZo.CyraZoApi
import com.lorremex.trading.modules.cyraZo.CyraZoAvailability
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoScreen
import com.lorremex.trading.modules.cyraZo.CyraZoStore

/**
 * Has no fields, so every provide function is a bare constructor call and returns a new instance
 * each time it runs.
 */
object CyraZoFactory {
    /**
     * Wraps the given TimerFormatter in an AssetBannerMapper. TimerPresenterProvider reaches this
     * through its newInstance.
     */
    fun provideAssetBannerMapper(timerFormatter: TimerFormatter): AssetBannerMapper {
        return AssetBannerMapper(timerFormatter)
    }

    /**
     * Builds a CyraZoApi around the given TradingApiServices. ApiServiceProvider is the
     * Provider-based path to this function.
     */
    fun provideCyraZoApi(apiServiceProvider: TradingApiServices): CyraZoApi {
        return CyraZoApi(apiServiceProvider)
    }

    /**
     * Builds the config from RemoteConfig. Both provideCyraZoAvailability and provideCyraZoManager
     * take the result, so it sits at the root of their dependencies.
     */
    fun provideCyraZoAvailabilityConfig(remoteConfigLoader: RemoteConfig): CyraZoAvailabilityConfig {
        return CyraZoAvailabilityConfig(remoteConfigLoader)
    }

    /**
     * Takes the same kind of input as provideAssetBannerMapper but yields a BannerUiMapper.
     * TimerViewModelProvider delegates here.
     */
    fun provideBannerUiMapper(timerFormatter: TimerFormatter): BannerUiMapper {
        return BannerUiMapper(timerFormatter)
    }

    /**
     * The CyraZoAvailability argument is what provideCyraZoAvailability returns, so when wiring by
     * hand that object has to be built before this call.
     */
    fun provideCyraZoActivationUseCase(
        statusUseCase: StatusStore2,
        cyraZoAvailabilityUseCase: CyraZoAvailability,
        cyraZoRepository: CyraZoStore
    ): CyraZoActivationUseCase {
        // Positional call, so the arguments must stay in the order of the
        // CyraZoActivationUseCase constructor's parameters.
        return CyraZoActivationUseCase(statusUseCase, cyraZoAvailabilityUseCase, cyraZoRepository)
    }

    /**
     * The constructor call below uses named arguments, so reordering only this function's
     * parameters can't misroute them. ScreenProvider.newInstance calls this function positionally,
     * though, and has to follow this parameter order.
     */
    fun provideCyraZoScreen(
        scope: bIkbfHAouqI2,
        assetsUseCase: TradingAssetsStore,
        accountsUseCase: TournamentAccountsViewModel,
        statusUseCase: StatusStore2,
        cyraZoRepository: CyraZoStore,
        tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
        sheetController: SheetController
    ): CyraZoScreen {
        return CyraZoScreen(
            scope = scope,
            assetsUseCase = assetsUseCase,
            accountsUseCase = accountsUseCase,
            statusUseCase = statusUseCase,
            cyraZoRepository = cyraZoRepository,
            tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig,
            sheetController = sheetController
        )
    }

    /**
     * Takes eight dependencies, including the CyraZoAvailabilityConfig from
     * provideCyraZoAvailabilityConfig. It builds the manager with named arguments, while
     * InteractorProvider.newInstance reaches it by position.
     */
    fun provideCyraZoManager(
        profileRepository: ProfileRepository2,
        serverTimeProvider: ServerTimeProvider,
        statusUseCase: StatusStore2,
        assetAvailabilityUseCase: AssetAvailabilityUseCase,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        installConversionUseCase: InstallConversionStore,
        trafficTypeConfig: TrafficTypeConfig,
        cyraZoAvailabilityConfig: CyraZoAvailabilityConfig
    ): CyraZoManager {
        return CyraZoManager(
            profileRepository = profileRepository,
            serverTimeProvider = serverTimeProvider,
            statusUseCase = statusUseCase,
            assetAvailabilityUseCase = assetAvailabilityUseCase,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            installConversionUseCase = installConversionUseCase,
            trafficTypeConfig = trafficTypeConfig,
            cyraZoAvailabilityConfig = cyraZoAvailabilityConfig
        )
    }

    /**
     * The third consumer of TimerFormatter, alongside the two banner mappers. TimerDisplayProvider
     * delegates here.
     */
    fun provideTimerDisplay(timerFormatter: TimerFormatter): TimerDisplay {
        return TimerDisplay(timerFormatter)
    }

    /**
     * This is the CyraZoAvailability that provideCyraZoActivationUseCase expects
     * as its second argument.
     */
    fun provideCyraZoAvailability(
        cyraZoAvailabilityConfig: CyraZoAvailabilityConfig,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        assetAvailabilityUseCase: AssetAvailabilityUseCase
    ): CyraZoAvailability {
        // Positional call, so this order must match the CyraZoAvailability constructor.
        return CyraZoAvailability(cyraZoAvailabilityConfig, paymentsAvailabilityUseCase, assetAvailabilityUseCase)
    }

    /**
     * The scope passed here is the same type that provideCyraZoScreen takes.
     */
    fun provideCyraZoActivationPresenter(
        scope: bIkbfHAouqI2,
        cyraZoActivationUseCase: CyraZoActivationUseCase
    ): CyraZoActivationPresenter {
        // Positional call with the scope first and the use case second, so it must match the
        // CyraZoActivationPresenter constructor's order.
        return CyraZoActivationPresenter(scope, cyraZoActivationUseCase)
    }

    /**
     * Produces an AssetBannerMapper despite its name. It stores only the Provider, so the
     * TimerFormatter is looked up on each invoke, not when the factory is created.
     */
    class TimerPresenterProvider private constructor(private val timerFormatter: Provider<TimerFormatter>) :
        Factory<AssetBannerMapper> {
        /**
         * Resolves the Provider on every call and then builds a fresh mapper, so two calls return
         * two different AssetBannerMapper objects.
         */
        override fun invoke(): AssetBannerMapper {
            return newInstance(timerFormatter.invoke())
        }

        companion object {
            /**
             * Lets a caller that already holds a TimerFormatter skip the Provider. The result is
             * the same as calling provideAssetBannerMapper directly.
             */
            @JvmStatic
            fun newInstance(timerFormatter: TimerFormatter): AssetBannerMapper {
                return CyraZoFactory.provideAssetBannerMapper(timerFormatter)
            }

            /**
             * The constructor is private, so this is the only way to get a TimerPresenterProvider.
             * Callers see only the Factory interface.
             */
            @JvmStatic
            fun create(timerFormatter: Provider<TimerFormatter>): Factory<AssetBannerMapper> {
                return TimerPresenterProvider(timerFormatter)
            }
        }
    }

    /**
     * Defers the TradingApiServices lookup until invoke, and each invoke yields a separate
     * CyraZoApi.
     */
    class ApiServiceProvider private constructor(private val apiServiceProvider: Provider<TradingApiServices>) :
        Factory<CyraZoApi> {
        override fun invoke(): CyraZoApi {
            return newInstance(apiServiceProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(apiServiceProvider: TradingApiServices): CyraZoApi {
                // Passes straight through to provideCyraZoApi, so any change to how CyraZoApi is
                // built belongs in that function.
                return CyraZoFactory.provideCyraZoApi(apiServiceProvider)
            }

            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Factory<CyraZoApi> {
                return ApiServiceProvider(apiServiceProvider)
            }
        }
    }

    /**
     * Nothing here caches the result, so calling invoke twice reads RemoteConfig twice and creates
     * two distinct config objects.
     */
    class AvailabilityConfigProvider private constructor(private val remoteConfigLoader: Provider<RemoteConfig>) :
        Factory<CyraZoAvailabilityConfig> {
        override fun invoke(): CyraZoAvailabilityConfig {
            return newInstance(remoteConfigLoader.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(remoteConfigLoader: RemoteConfig): CyraZoAvailabilityConfig {
                // Delegates to provideCyraZoAvailabilityConfig, the single place where the
                // config's constructor is called.
                return CyraZoFactory.provideCyraZoAvailabilityConfig(remoteConfigLoader)
            }

            @JvmStatic
            fun create(remoteConfigLoader: Provider<RemoteConfig>): Factory<CyraZoAvailabilityConfig> {
                return AvailabilityConfigProvider(remoteConfigLoader)
            }
        }
    }

    /**
     * Produces a BannerUiMapper from the same kind of TimerFormatter Provider held by
     * TimerPresenterProvider and TimerDisplayProvider.
     */
    class TimerViewModelProvider private constructor(private val timerFormatter: Provider<TimerFormatter>) :
        Factory<BannerUiMapper> {
        override fun invoke(): BannerUiMapper {
            return newInstance(timerFormatter.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(timerFormatter: TimerFormatter): BannerUiMapper {
                // Same pass-through shape as the other newInstance functions; only the target
                // provide function differs.
                return CyraZoFactory.provideBannerUiMapper(timerFormatter)
            }

            @JvmStatic
            fun create(timerFormatter: Provider<TimerFormatter>): Factory<BannerUiMapper> {
                return TimerViewModelProvider(timerFormatter)
            }
        }
    }

    /**
     * Holds three Providers and reads none of them until invoke. The Factory returned by
     * AvailabilityUseCaseProvider.create builds the same type that the second Provider must
     * return.
     */
    class ActivationUseCaseProvider private constructor(
        private val statusUseCase: Provider<StatusStore2>,
        private val cyraZoAvailabilityUseCase: Provider<CyraZoAvailability>,
        private val cyraZoRepository: Provider<CyraZoStore>
    ) : Factory<CyraZoActivationUseCase> {
        override fun invoke(): CyraZoActivationUseCase {
            // Resolves the Providers left to right (status, availability, then repository), so any
            // work done during resolution happens in that order before the use case exists.
            return newInstance(
                statusUseCase.invoke(), cyraZoAvailabilityUseCase.invoke(),
                cyraZoRepository.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                statusUseCase: StatusStore2,
                cyraZoAvailabilityUseCase: CyraZoAvailability,
                cyraZoRepository: CyraZoStore
            ): CyraZoActivationUseCase {
                // Positional pass-through that keeps the parameter order of
                // provideCyraZoActivationUseCase.
                return CyraZoFactory.provideCyraZoActivationUseCase(
                    statusUseCase, cyraZoAvailabilityUseCase, cyraZoRepository
                )
            }

            @JvmStatic
            fun create(
                statusUseCase: Provider<StatusStore2>,
                cyraZoAvailabilityUseCase: Provider<CyraZoAvailability>,
                cyraZoRepository: Provider<CyraZoStore>
            ): Factory<CyraZoActivationUseCase> {
                // Arguments follow the private constructor's field order. Each is a Provider of a
                // different type, so a swap fails to compile instead of silently miswiring.
                return ActivationUseCaseProvider(statusUseCase, cyraZoAvailabilityUseCase, cyraZoRepository)
            }
        }
    }

    /**
     * One Provider per CyraZoScreen constructor argument, seven in all. None of them is read until
     * invoke.
     */
    class ScreenProvider private constructor(
        private val scope: Provider<bIkbfHAouqI2>,
        private val assetsUseCase: Provider<TradingAssetsStore>,
        private val accountsUseCase: Provider<TournamentAccountsViewModel>,
        private val statusUseCase: Provider<StatusStore2>,
        private val cyraZoRepository: Provider<CyraZoStore>,
        private val tradingToolsAvailabilityConfig: Provider<ToolAvailabilityChecker>,
        private val sheetController: Provider<SheetController>
    ) : Factory<CyraZoScreen> {
        override fun invoke(): CyraZoScreen {
            // All seven Providers are resolved on every call, including the CoroutineScope alias,
            // so each screen gets whatever scope its Provider returns at that moment.
            return newInstance(
                scope.invoke(), assetsUseCase.invoke(), accountsUseCase.invoke(), statusUseCase.invoke(),
                cyraZoRepository.invoke(), tradingToolsAvailabilityConfig.invoke(), sheetController.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                scope: bIkbfHAouqI2,
                assetsUseCase: TradingAssetsStore,
                accountsUseCase: TournamentAccountsViewModel,
                statusUseCase: StatusStore2,
                cyraZoRepository: CyraZoStore,
                tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
                sheetController: SheetController
            ): CyraZoScreen {
                // Delegates to provideCyraZoScreen, so construction stays defined in one
                // place.
                return CyraZoFactory.provideCyraZoScreen(
                    scope, assetsUseCase, accountsUseCase, statusUseCase,
                    cyraZoRepository, tradingToolsAvailabilityConfig, sheetController
                )
            }

            @JvmStatic
            fun create(
                scope: Provider<bIkbfHAouqI2>,
                assetsUseCase: Provider<TradingAssetsStore>,
                accountsUseCase: Provider<TournamentAccountsViewModel>,
                statusUseCase: Provider<StatusStore2>,
                cyraZoRepository: Provider<CyraZoStore>,
                tradingToolsAvailabilityConfig: Provider<ToolAvailabilityChecker>,
                sheetController: Provider<SheetController>
            ): Factory<CyraZoScreen> {
                // All seven parameter types differ, so a reordered argument here is a compile
                // error rather than a wrong dependency.
                return ScreenProvider(
                    scope, assetsUseCase, accountsUseCase, statusUseCase,
                    cyraZoRepository, tradingToolsAvailabilityConfig, sheetController
                )
            }
        }
    }

    /**
     * Builds an CyraZoManager despite the class name.
     */
    class InteractorProvider private constructor(
        private val profileRepository: Provider<ProfileRepository2>,
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val statusUseCase: Provider<StatusStore2>,
        private val assetAvailabilityUseCase: Provider<AssetAvailabilityUseCase>,
        private val paymentsAvailabilityUseCase: Provider<PaymentsAvailabilityUseCase>,
        private val installConversionUseCase: Provider<InstallConversionStore>,
        private val trafficTypeConfig: Provider<TrafficTypeConfig>,
        private val cyraZoAvailabilityConfig: Provider<CyraZoAvailabilityConfig>
    ) : Factory<CyraZoManager> {
        /**
         * If any Provider throws while being resolved, the exception leaves this method before
         * CyraZoManager is constructed.
         */
        override fun invoke(): CyraZoManager {
            // The eight Providers are resolved in the order of the constructor fields, and the
            // results go on positionally.
            return newInstance(
                profileRepository.invoke(), serverTimeProvider.invoke(), statusUseCase.invoke(),
                assetAvailabilityUseCase.invoke(), paymentsAvailabilityUseCase.invoke(), installConversionUseCase.invoke(),
                trafficTypeConfig.invoke(), cyraZoAvailabilityConfig.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                profileRepository: ProfileRepository2,
                serverTimeProvider: ServerTimeProvider,
                statusUseCase: StatusStore2,
                assetAvailabilityUseCase: AssetAvailabilityUseCase,
                paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
                installConversionUseCase: InstallConversionStore,
                trafficTypeConfig: TrafficTypeConfig,
                cyraZoAvailabilityConfig: CyraZoAvailabilityConfig
            ): CyraZoManager {
                // Delegates to provideCyraZoManager; the argument order follows its
                // parameter list.
                return CyraZoFactory.provideCyraZoManager(
                    profileRepository, serverTimeProvider, statusUseCase,
                    assetAvailabilityUseCase, paymentsAvailabilityUseCase, installConversionUseCase,
                    trafficTypeConfig, cyraZoAvailabilityConfig
                )
            }

            @JvmStatic
            fun create(
                profileRepository: Provider<ProfileRepository2>,
                serverTimeProvider: Provider<ServerTimeProvider>,
                statusUseCase: Provider<StatusStore2>,
                assetAvailabilityUseCase: Provider<AssetAvailabilityUseCase>,
                paymentsAvailabilityUseCase: Provider<PaymentsAvailabilityUseCase>,
                installConversionUseCase: Provider<InstallConversionStore>,
                trafficTypeConfig: Provider<TrafficTypeConfig>,
                cyraZoAvailabilityConfig: Provider<CyraZoAvailabilityConfig>
            ): Factory<CyraZoManager> {
                // All eight Provider types are distinct, so the compiler rejects a mismatch
                // between this call and the constructor's field order.
                return InteractorProvider(
                    profileRepository, serverTimeProvider, statusUseCase,
                    assetAvailabilityUseCase, paymentsAvailabilityUseCase, installConversionUseCase,
                    trafficTypeConfig, cyraZoAvailabilityConfig
                )
            }
        }
    }

    /**
     * Builds a new TimerDisplay from a freshly resolved TimerFormatter on each invoke.
     */
    class TimerDisplayProvider private constructor(private val timerFormatter: Provider<TimerFormatter>) :
        Factory<TimerDisplay> {
        override fun invoke(): TimerDisplay {
            return newInstance(timerFormatter.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(timerFormatter: TimerFormatter): TimerDisplay {
                // Delegates to provideTimerDisplay, so TimerDisplay construction stays defined
                // there.
                return CyraZoFactory.provideTimerDisplay(timerFormatter)
            }

            @JvmStatic
            fun create(timerFormatter: Provider<TimerFormatter>): Factory<TimerDisplay> {
                // The private constructor leaves create as the only entry point.
                return TimerDisplayProvider(timerFormatter)
            }
        }
    }

    /**
     * Resolving this pulls a chain: CyraZoActivationUseCase needs
     * CyraZoAvailability, which needs CyraZoAvailabilityConfig, which needs
     * RemoteConfig.
     */
    class ScopedActivationProvider private constructor(
        private val scope: Provider<bIkbfHAouqI2>,
        private val cyraZoActivationUseCase: Provider<CyraZoActivationUseCase>
    ) : Factory<CyraZoActivationPresenter> {
        /**
         * Resolves the scope before the use case, and both go unchanged to
         * provideCyraZoActivationPresenter.
         */
        override fun invoke(): CyraZoActivationPresenter {
            return newInstance(scope.invoke(), cyraZoActivationUseCase.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(
                scope: bIkbfHAouqI2,
                cyraZoActivationUseCase: CyraZoActivationUseCase
            ): CyraZoActivationPresenter {
                // Keeps the scope-then-use-case order that provideCyraZoActivationPresenter
                // declares.
                return CyraZoFactory.provideCyraZoActivationPresenter(scope, cyraZoActivationUseCase)
            }

            @JvmStatic
            fun create(
                scope: Provider<bIkbfHAouqI2>,
                cyraZoActivationUseCase: Provider<CyraZoActivationUseCase>
            ): Factory<CyraZoActivationPresenter> {
                // Returns the Factory interface, so callers can't see or depend on the concrete
                // class.
                return ScopedActivationProvider(scope, cyraZoActivationUseCase)
            }
        }
    }

    /**
     * CyraZoAvailabilityConfig is also a dependency of CyraZoManager, so both
     * receive whatever that Provider yields, shared or not.
     */
    class AvailabilityUseCaseProvider private constructor(
        private val cyraZoAvailabilityConfig: Provider<CyraZoAvailabilityConfig>,
        private val paymentsAvailabilityUseCase: Provider<PaymentsAvailabilityUseCase>,
        private val assetAvailabilityUseCase: Provider<AssetAvailabilityUseCase>
    ) : Factory<CyraZoAvailability> {
        /**
         * Resolves config, payments, then assets, which is the order the provide function passes
         * to the CyraZoAvailability constructor.
         */
        override fun invoke(): CyraZoAvailability {
            return newInstance(
                cyraZoAvailabilityConfig.invoke(), paymentsAvailabilityUseCase.invoke(),
                assetAvailabilityUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                cyraZoAvailabilityConfig: CyraZoAvailabilityConfig,
                paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
                assetAvailabilityUseCase: AssetAvailabilityUseCase
            ): CyraZoAvailability {
                // Positional pass-through to provideCyraZoAvailability. Its three parameters have
                // distinct types, so a swap would not compile.
                return CyraZoFactory.provideCyraZoAvailability(
                    cyraZoAvailabilityConfig, paymentsAvailabilityUseCase, assetAvailabilityUseCase
                )
            }

            @JvmStatic
            fun create(
                cyraZoAvailabilityConfig: Provider<CyraZoAvailabilityConfig>,
                paymentsAvailabilityUseCase: Provider<PaymentsAvailabilityUseCase>,
                assetAvailabilityUseCase: Provider<AssetAvailabilityUseCase>
            ): Factory<CyraZoAvailability> {
                // Only entry point, since the constructor is private. The three Providers are
                // stored unresolved until invoke.
                return AvailabilityUseCaseProvider(
                    cyraZoAvailabilityConfig, paymentsAvailabilityUseCase, assetAvailabilityUseCase
                )
            }
        }
    }
}
