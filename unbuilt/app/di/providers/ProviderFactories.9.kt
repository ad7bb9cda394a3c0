/*
 * Builds dependency objects in two layers: plain factory functions in ProviderFactories take
 * inputs that are already resolved and construct each object, while nested Provider classes wrap
 * InjectedProvider sources for those same inputs. A wrapper can be obtained only through its
 * companion create. Each call to invoke pulls values from the injected providers and passes them
 * to the companion newInstance, which forwards to the matching factory function. Nothing is cached
 * here, so every invoke yields a new object.
 */
package app.di.providers

import android.content.Context
import app.config.RemoteConfigRepository
import app.core.functional.ProviderContracts.Provider
import app.di.providers.InjectedProvider
import app.orientation.LanterelScreenOrientation
import app.orientation.LanterelScreenOrientationConfig
import app.remoteconfig.RemoteConfigManager
import app.riskfree.RiskFreeTradesDealUseCase
import app.scope.ConfigScope
import app.status.MetricsHolder2.StatusResourceResolver
import app.time.ServerTimeProvider
import app.trades.RiskFreeTradeTimerUseCase
import com.lorremex.trading.common.analitycs.AnalyticsEventTracker
import com.lorremex.trading.common.analitycs.TournamentsAnalytics

/**
 * The factory functions hold the only construction logic, and the wrappers reach them through
 * newInstance. Changing a constructor signature therefore means editing the matching function and
 * its wrapper's newInstance parameters.
 */
object ProviderFactories {

    /**
     * The return type is StatusResourceResolver whatever the function name says, and
     * ContextProvider relies on that type to satisfy Provider<StatusResourceResolver>.
     */
    fun provideStatusRepository(
        context: Context
    ): StatusResourceResolver = StatusResourceResolver(context)

    fun provideUserEventTracker(
        userEventCatcher: AnalyticsEventTracker
    ): TournamentsAnalytics = TournamentsAnalytics(userEventCatcher)

    /**
     * The scope is handed straight to the manager, so its lifetime is decided by whoever supplies
     * it, not here.
     */
    fun provideRemoteConfigManager(
        scope: ConfigScope,
        remoteConfigRepository: RemoteConfigRepository
    ): RemoteConfigManager {
        return RemoteConfigManager(scope, remoteConfigRepository)
    }

    /**
     * Named arguments keep the two dependencies from being swapped silently if
     * RiskFreeTradeTimerUseCase reorders its constructor parameters.
     */
    fun provideRiskFreeTradesProvider(
        serverTimeProvider: ServerTimeProvider,
        riskFreeTradesDealUseCase: RiskFreeTradesDealUseCase
    ): RiskFreeTradeTimerUseCase =
        RiskFreeTradeTimerUseCase(
            serverTimeProvider = serverTimeProvider,
            riskFreeTradesDealUseCase = riskFreeTradesDealUseCase
        )
    /**
     * Поставщик [LanterelScreenOrientation] на основе [LanterelScreenOrientationConfig].
     */
    fun provideLanterelScreenOrientation(
        lanterelScreenOrientationConfig: LanterelScreenOrientationConfig
    ): LanterelScreenOrientation = LanterelScreenOrientation(lanterelScreenOrientationConfig)

    /**
     * The private constructor forces callers through create, which exposes the wrapper only as
     * Provider<StatusResourceResolver>.
     */
    class ContextProvider private constructor(
        private val contextProvider: InjectedProvider<Context>
    ) : Provider<StatusResourceResolver> {
        companion object {
            @JvmStatic
            fun newInstance(context: Context) = ProviderFactories.provideStatusRepository(context)
            @JvmStatic
            fun create(
                context: InjectedProvider<Context>
            ): Provider<StatusResourceResolver> = ContextProvider(context)
        }

        override fun invoke(): StatusResourceResolver {
            // The Context is read from the injected provider at invoke time, not when create runs,
            // so the wrapper never holds a Context itself.
            return newInstance(contextProvider())
        }
    }

    class UserEventCatcherProvider private constructor(
        private val userEventCatcherProvider: InjectedProvider<AnalyticsEventTracker>,
    ) : Provider<TournamentsAnalytics> {
        companion object {
            @JvmStatic
            fun newInstance(userEventCatcher: AnalyticsEventTracker) =
                ProviderFactories.provideUserEventTracker(userEventCatcher)

            @JvmStatic
            fun create(
                userEventCatcher: InjectedProvider<AnalyticsEventTracker>,
            ): Provider<TournamentsAnalytics> = UserEventCatcherProvider(userEventCatcher)
        }

        override fun invoke(): TournamentsAnalytics {
            // Each call wraps whatever tracker the injected provider returns at that moment, so a
            // provider that returns one shared tracker makes every TournamentsAnalytics instance
            // report through it.
            return newInstance(userEventCatcherProvider())
        }
    }

    class RemoteConfigScopeProvider private constructor(
        private val scopeProvider: InjectedProvider<ConfigScope>,
        private val remoteConfigProvider: InjectedProvider<RemoteConfigRepository>,
    ) : Provider<RemoteConfigManager> {
        companion object {
            @JvmStatic
            fun newInstance(
                scope: ConfigScope,
                remoteConfigRepository: RemoteConfigRepository
            ) = ProviderFactories.provideRemoteConfigManager(
                scope = scope,
                remoteConfigRepository = remoteConfigRepository,
            )

            @JvmStatic
            fun create(
                scope: InjectedProvider<ConfigScope>,
                remoteConfigRepository: InjectedProvider<RemoteConfigRepository>,
            ): Provider<RemoteConfigManager> = RemoteConfigScopeProvider(
                scopeProvider = scope,
                remoteConfigProvider = remoteConfigRepository
            )
        }

        override fun invoke(): RemoteConfigManager {
            // Kotlin evaluates arguments left to right, so scopeProvider is invoked before
            // remoteConfigProvider. Any side effects in those providers follow that order.
            return newInstance(
                scopeProvider(),
                remoteConfigProvider()
            )
        }
    }

    /**
     * The field riskFreeTradesProvider holds the source of the deal use case, while create passes
     * it in under the name riskFreeTradesDealUseCase.
     */
    class RiskFreeTradesProvider private constructor(
        private val serverTimeProvider: InjectedProvider<ServerTimeProvider>,
        private val riskFreeTradesProvider: InjectedProvider<RiskFreeTradesDealUseCase>,
    ) : Provider<RiskFreeTradeTimerUseCase> {

        companion object {
            /**
             * The unqualified provideRiskFreeTradesProvider call resolves to the enclosing
             * ProviderFactories function, because nested classes see the object's members.
             */
            @JvmStatic
            fun newInstance(
                serverTimeProvider: ServerTimeProvider,
                riskFreeTradesDealUseCase: RiskFreeTradesDealUseCase
            ): RiskFreeTradeTimerUseCase = provideRiskFreeTradesProvider(
                serverTimeProvider = serverTimeProvider,
                riskFreeTradesDealUseCase = riskFreeTradesDealUseCase
            )

            @JvmStatic
            fun create(
                serverTimeProvider: InjectedProvider<ServerTimeProvider>,
                riskFreeTradesDealUseCase: InjectedProvider<RiskFreeTradesDealUseCase>
            ): Provider<RiskFreeTradeTimerUseCase> = RiskFreeTradesProvider(
                serverTimeProvider = serverTimeProvider,
                riskFreeTradesProvider = riskFreeTradesDealUseCase
            )
        }

        override fun invoke(): RiskFreeTradeTimerUseCase {
            // The server time is resolved before the deal use case, following the order of the
            // arguments.
            return newInstance(
                serverTimeProvider(),
                riskFreeTradesProvider()
            )
        }
    }

    /**
     * Provider для [LanterelScreenOrientation].
     * [LanterelScreenOrientationConfig] берётся из [InjectedProvider].
     */
    class OrientationConfigProvider private constructor(
        private val orientationConfigProvider: InjectedProvider<LanterelScreenOrientationConfig>,
    ) : Provider<LanterelScreenOrientation> {
        companion object {
            /**
             * newInstance returns exactly what provideLanterelScreenOrientation builds, so direct
             * callers and invoke share one construction path.
             */
            @JvmStatic
            fun newInstance(
                lanterelScreenOrientationConfig: LanterelScreenOrientationConfig
            ): LanterelScreenOrientation = provideLanterelScreenOrientation(
                lanterelScreenOrientationConfig = lanterelScreenOrientationConfig
            )

            @JvmStatic
            fun create(
                lanterelScreenOrientationConfig: InjectedProvider<LanterelScreenOrientationConfig>
            ): Provider<LanterelScreenOrientation> = OrientationConfigProvider(
                orientationConfigProvider = lanterelScreenOrientationConfig
            )
        }

        /**
         * Like the other wrappers, this returns a new LanterelScreenOrientation per call, built
         * from whatever config the provider returns at that moment.
         */
        override fun invoke(): LanterelScreenOrientation {
            return newInstance(orientationConfigProvider())
        }
    }
}
