/*
 * Wires the expirations objects for dependency injection: a repository built from chart
 * preferences, a manager built from scope, server time, repository and deals cache, and a
 * per-trading-tool object built from the observer and the manager. Each top-level create function
 * just calls the target constructor, and each nested provider class holds injected values,
 * resolves them in invoke and hands the results to those functions. The manager provider takes the
 * repository as an injected value, so a graph can chain the repository provider's output into it,
 * and the trading-tool provider takes the manager the same way.
 */
package app.di3

object ExpirationsFactory {
    /**
     * The companion create and the provider's invoke both end here.
     */
    fun createExpirationsRepository(chartPrefs: TradingSettings.ChartPreferences): ExpirationsManagers.ExpirationsRepository {
        return ExpirationsManagers.ExpirationsRepository(chartPrefs)
    }

    fun createExpirationsManager(
        scope: CoroutineScopes.AppScope,
        serverTimeProvider: SystemTime.ServerTimeProvider,
        expirationsRepository: ExpirationsManagers.ExpirationsRepository,
        drtExpirationRepository: ExpirationsManagers.DefaultDealsCache
    ): ExpirationsManagers.ExpirationsManager {
        return ExpirationsManagers.ExpirationsManager(scope, serverTimeProvider, expirationsRepository, drtExpirationRepository)
    }

    fun createTradingToolExpirations(
        tradingToolObserver: TabNavigators.TradingToolObserver,
        expirationsManager: ExpirationsManagers.ExpirationsManager
    ): ExpirationsManagers.TradingToolExpirations {
        return ExpirationsManagers.TradingToolExpirations(tradingToolObserver, expirationsManager)
    }

    /**
     * The constructor is private, so instances come only from the companion create that takes an
     * InjectedValue.
     */
    class ExpirationsRepositoryProvider private constructor(
        private val chartPrefsProvider: Injections.InjectedValue<TradingSettings.ChartPreferences>
    ) : ProviderContracts.Provider<ExpirationsManagers.ExpirationsRepository> {

        /**
         * Resolves the chart preferences at invoke time rather than at construction, so each call
         * asks the injected value again before building through createExpirationsRepository.
         */
        override fun invoke(): ExpirationsManagers.ExpirationsRepository {
            return create(chartPrefsProvider())
        }

        companion object {
            @JvmStatic
            fun create(chartPrefs: TradingSettings.ChartPreferences): ExpirationsManagers.ExpirationsRepository {
                return createExpirationsRepository(chartPrefs)
            }

            /**
             * This shares its name with the overload above, and Kotlin picks between them by
             * argument type. Passing a plain ChartPreferences builds a repository, while passing
             * an InjectedValue yields a provider.
             */
            @JvmStatic
            fun create(chartPrefsProvider: Injections.InjectedValue<TradingSettings.ChartPreferences>): ProviderContracts.Provider<ExpirationsManagers.ExpirationsRepository> {
                return ExpirationsRepositoryProvider(chartPrefsProvider)
            }
        }
    }

    class ExpirationsManagerProvider private constructor(
        private val scopeProvider: Injections.InjectedValue<CoroutineScopes.AppScope>,
        private val serverTimeProviders: Injections.InjectedValue<SystemTime.ServerTimeProvider>,
        private val expirationsRepositoryProvider: Injections.InjectedValue<ExpirationsManagers.ExpirationsRepository>,
        private val drtExpirationRepositoryProvider: Injections.InjectedValue<ExpirationsManagers.DefaultDealsCache>
    ) : ProviderContracts.Provider<ExpirationsManagers.ExpirationsManager> {

        /**
         * Arguments are resolved left to right, in the order scope, server time, repository and
         * then deals cache, before any of them reaches createExpirationsManager.
         */
        override fun invoke(): ExpirationsManagers.ExpirationsManager {
            return create(
                scopeProvider(),
                serverTimeProviders(),
                expirationsRepositoryProvider(),
                drtExpirationRepositoryProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scope: CoroutineScopes.AppScope,
                serverTimeProvider: SystemTime.ServerTimeProvider,
                expirationsRepository: ExpirationsManagers.ExpirationsRepository,
                drtExpirationRepository: ExpirationsManagers.DefaultDealsCache
            ): ExpirationsManagers.ExpirationsManager {
                return createExpirationsManager(scope, serverTimeProvider, expirationsRepository, drtExpirationRepository)
            }

            /**
             * Returns a provider that defers all four lookups until invoke, so nothing is resolved
             * here.
             */
            @JvmStatic
            fun create(
                scope: Injections.InjectedValue<CoroutineScopes.AppScope>,
                serverTimeProvider: Injections.InjectedValue<SystemTime.ServerTimeProvider>,
                expirationsRepository: Injections.InjectedValue<ExpirationsManagers.ExpirationsRepository>,
                drtExpirationRepository: Injections.InjectedValue<ExpirationsManagers.DefaultDealsCache>
            ): ProviderContracts.Provider<ExpirationsManagers.ExpirationsManager> {
                return ExpirationsManagerProvider(scope, serverTimeProvider, expirationsRepository, drtExpirationRepository)
            }
        }
    }

    /**
     * Like the other providers, this one can be constructed only through its companion create.
     */
    class TradingToolExpirationsProvider private constructor(
        private val tradingToolObserverProvider: Injections.InjectedValue<TabNavigators.TradingToolObserver>,
        private val expirationsManagerProvider: Injections.InjectedValue<ExpirationsManagers.ExpirationsManager>
    ) : ProviderContracts.Provider<ExpirationsManagers.TradingToolExpirations> {

        /**
         * Resolves the observer first and then the manager, and builds the trading-tool
         * expirations from them.
         */
        override fun invoke(): ExpirationsManagers.TradingToolExpirations {
            return create(tradingToolObserverProvider(), expirationsManagerProvider())
        }

        companion object {
            @JvmStatic
            fun create(
                tradingToolObserver: TabNavigators.TradingToolObserver,
                expirationsManager: ExpirationsManagers.ExpirationsManager
            ): ExpirationsManagers.TradingToolExpirations {
                return createTradingToolExpirations(tradingToolObserver, expirationsManager)
            }

            /**
             * This is the wrapped overload, and the plain overload above is the one that invoke
             * calls.
             */
            @JvmStatic
            fun create(
                tradingToolObserverProvider: Injections.InjectedValue<TabNavigators.TradingToolObserver>,
                expirationsManagerProvider: Injections.InjectedValue<ExpirationsManagers.ExpirationsManager>
            ): ProviderContracts.Provider<ExpirationsManagers.TradingToolExpirations> {
                return TradingToolExpirationsProvider(tradingToolObserverProvider, expirationsManagerProvider)
            }
        }
    }
}
