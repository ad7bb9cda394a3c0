/*
 * Builds the demo deal-limit watcher, its use case and its availability use case, either at once
 * from ready dependencies or lazily through provider objects. Each nested provider class keeps
 * DependencyProvider references and, when invoked, resolves them and hands the values to its
 * companion create, which forwards to the matching factory function on the object. The
 * availability use case sits below the other two: the use case takes one along with a counter, an
 * account type manager and analytics, and the watcher takes one along with a scope and the use
 * case. Nothing is stored between calls, and every create and invoke call builds a new instance.
 */
package app.history.proxy

import CoroutineScopes.AppScope
import accounts.AccountTypeManager
import app.core.functional.Provider
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.deals.PaymentsAvailabilityUseCase
import app.status.StatusStore as StatusStore2
import com.lorremex.trading.common.analitycs.DemoDealsAnalytics
import demo.deals.limit.DemoAlriLixAvailabilityUseCase
import demo.deals.limit.DemoAlriLixUseCase
import demo.deals.limit.DemoAlriLixWatcher
import demo.deals.limit.HistoryDealsCounter
import injection.DependencyProvider

/**
 * A stateless singleton, so its functions can be called from anywhere in any order, with no setup
 * step first.
 */
object DemoAlriLixFactory {

    /**
     * Passes the scope, use case and availability use case to the watcher constructor in the same
     * order, with no checks of its own.
     */
    fun createDemoAlriLixWatcher(
        scope: AppScope,
        demoAlriLixUseCase: DemoAlriLixUseCase,
        demoAlriLixAvailabilityUseCase: DemoAlriLixAvailabilityUseCase
    ): DemoAlriLixWatcher {
        return DemoAlriLixWatcher(scope, demoAlriLixUseCase, demoAlriLixAvailabilityUseCase)
    }


    /**
     * The parameter named demoAlriLixRepository has type HistoryDealsCounter and is passed
     * unchanged as the first constructor argument.
     */
    fun createDemoAlriLixUseCase(
       demoAlriLixRepository: HistoryDealsCounter,
       demoAlriLixAvailabilityUseCase: DemoAlriLixAvailabilityUseCase,
       accountTypeManager: AccountTypeManager,
       demoAlriLixAnalytics: DemoDealsAnalytics
    ): DemoAlriLixUseCase {
        return DemoAlriLixUseCase(
            demoAlriLixRepository,
            demoAlriLixAvailabilityUseCase,
            accountTypeManager,
            demoAlriLixAnalytics
        )
    }

    /**
     * Combines a status store, a payments availability use case and a trading tools monitor, in
     * that order, into a new availability use case.
     */
    fun createDemoAlriLixAvailabilityUseCase(
        statusUseCase: StatusStore2,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor
    ): DemoAlriLixAvailabilityUseCase {
        return DemoAlriLixAvailabilityUseCase(
            statusUseCase,
            paymentsAvailabilityUseCase,
            tradingToolsAvailabilityUseCase
        )
    }


    /**
     * The private constructor means instances come only from createProvider. The fields hold
     * providers rather than resolved values, so nothing is fetched until invoke runs.
     */
    class DemoAlriLixAvailabilityProvider private constructor(
        private val statusProvider: DependencyProvider<StatusStore2>,
        private val paymentsProvider: DependencyProvider<PaymentsAvailabilityUseCase>,
        private val toolsProvider: DependencyProvider<TradingToolsAvailabilityMonitor>
    ) : Provider<DemoAlriLixAvailabilityUseCase> {

        companion object{

            /**
             * Takes already resolved values and skips the providers entirely. This lets invoke and
             * outside code share one construction path through
             * createDemoAlriLixAvailabilityUseCase.
             */
            @JvmStatic
            fun create(
                statusUseCase: StatusStore2,
                paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor
            ): DemoAlriLixAvailabilityUseCase {
                return createDemoAlriLixAvailabilityUseCase(
                    statusUseCase,
                    paymentsAvailabilityUseCase,
                    tradingToolsAvailabilityUseCase
                )
            }

            /**
             * Создание провайдера.
             *
             * @return созданный экземпляр [Provider].
             */
            @JvmStatic
            fun createProvider(
                statusUseCase: DependencyProvider<StatusStore2>,
                paymentsAvailabilityUseCase: DependencyProvider<PaymentsAvailabilityUseCase>,
                tradingToolsAvailabilityUseCase: DependencyProvider<TradingToolsAvailabilityMonitor>
            ): Provider<DemoAlriLixAvailabilityUseCase> {
                // Only stores the three providers. None is invoked here, so a dependency that
                // cannot be resolved yet does not fail at this point.
                return DemoAlriLixAvailabilityProvider(
                    statusUseCase,
                    paymentsAvailabilityUseCase,
                    tradingToolsAvailabilityUseCase
                )
            }
        }


        /**
         * Dependencies are requested here on every call, not when the provider is built. Each call
         * constructs a new DemoAlriLixAvailabilityUseCase, and nothing is cached in this class.
         */
        override fun invoke(): DemoAlriLixAvailabilityUseCase {
            // Kotlin evaluates arguments left to right, so the status provider is resolved first,
            // then payments, then tools, and any side effects in those providers run in that
            // order.
            return create(
                statusProvider.invoke(),
                paymentsProvider.invoke(),
                toolsProvider.invoke()
            )
        }

    }

    /**
     * Has the same shape as the availability provider. It stores providers for the scope, the use
     * case and the availability use case, and builds nothing until invoked.
     */
    class DemoAlriLixWatcherProvider private constructor(
        private val scopeProvider: DependencyProvider<AppScope>,
        private val useCaseProvider: DependencyProvider<DemoAlriLixUseCase>,
        private val availabilityProvider: DependencyProvider<DemoAlriLixAvailabilityUseCase>
    ) : Provider<DemoAlriLixWatcher> {

        companion object{

            /**
             * Forwards to createDemoAlriLixWatcher, so a watcher built here and one built through
             * the provider go through the same factory call.
             */
            @JvmStatic
            fun create(
                scope: AppScope,
                demoAlriLixUseCase: DemoAlriLixUseCase,
                demoAlriLixAvailabilityUseCase: DemoAlriLixAvailabilityUseCase
            ): DemoAlriLixWatcher {
                return createDemoAlriLixWatcher(
                    scope,
                    demoAlriLixUseCase,
                    demoAlriLixAvailabilityUseCase
                )
            }

            /**
             * Создание провайдера.
             *
             * @return созданный экземпляр [Provider].
             */
            @JvmStatic
            fun createProvider(
                scope: DependencyProvider<AppScope>,
                demoAlriLixUseCase: DependencyProvider<DemoAlriLixUseCase>,
                demoAlriLixAvailabilityUseCase: DependencyProvider<DemoAlriLixAvailabilityUseCase>
            ): Provider<DemoAlriLixWatcher> {
                // Stores the providers without resolving them, so creating this provider never
                // triggers construction of the use case or the availability use case.
                return DemoAlriLixWatcherProvider(
                    scope,
                    demoAlriLixUseCase,
                    demoAlriLixAvailabilityUseCase
                )
            }
        }


        /**
         * Each call builds a new watcher from freshly requested dependencies. Its availability use
         * case and the one inside the DemoAlriLixUseCase come from separate providers, so they
         * are the same object only if those providers hand out one.
         */
        override fun invoke(): DemoAlriLixWatcher {
            // The scope is resolved first, then the use case, then the availability use case. If
            // the use case provider builds its own availability object, this call can resolve two
            // of them.
            return create(
                scopeProvider.invoke(),
                useCaseProvider.invoke(),
                availabilityProvider.invoke()
            )
        }

    }

    /**
     * Holds four providers, one for each constructor argument of DemoAlriLixUseCase. The private
     * constructor limits creation to createProvider.
     */
    class DemoAlriLixUseCaseProvider private constructor(
        private val repositoryProvider: DependencyProvider<HistoryDealsCounter>,
        private val availabilityProvider: DependencyProvider<DemoAlriLixAvailabilityUseCase>,
        private val accountTypeProvider: DependencyProvider<AccountTypeManager>,
        private val analyticsProvider: DependencyProvider<DemoDealsAnalytics>
    ) : Provider<DemoAlriLixUseCase> {

        companion object{

            /**
             * Accepts resolved values in the same order as createDemoAlriLixUseCase and passes
             * them through unchanged.
             */
            @JvmStatic
            fun create(
                demoAlriLixRepository: HistoryDealsCounter,
                demoAlriLixAvailabilityUseCase: DemoAlriLixAvailabilityUseCase,
                accountTypeManager: AccountTypeManager,
                demoAlriLixAnalytics: DemoDealsAnalytics
            ): DemoAlriLixUseCase {
                return createDemoAlriLixUseCase(
                    demoAlriLixRepository,
                    demoAlriLixAvailabilityUseCase,
                    accountTypeManager,
                    demoAlriLixAnalytics
                )
            }

            /**
             * Создание провайдера.
             *
             * @return созданный экземпляр [Provider].
             */
            @JvmStatic
            fun createProvider(
                demoAlriLixRepository: DependencyProvider<HistoryDealsCounter>,
                demoAlriLixAvailabilityUseCase: DependencyProvider<DemoAlriLixAvailabilityUseCase>,
                accountTypeManager: DependencyProvider<AccountTypeManager>,
                demoAlriLixAnalytics: DependencyProvider<DemoDealsAnalytics>
            ): Provider<DemoAlriLixUseCase> {
                // Keeps the four providers as given. Resolution waits until invoke, so the order
                // in which they are supplied here has no runtime effect yet.
                return DemoAlriLixUseCaseProvider(
                    demoAlriLixRepository,
                    demoAlriLixAvailabilityUseCase,
                    accountTypeManager,
                    demoAlriLixAnalytics
                )
            }
        }

        /**
         * Each call resolves all four providers and returns a new use case. Nothing is cached, so
         * two calls give two separate objects unless the providers hand back shared ones.
         */
        override fun invoke(): DemoAlriLixUseCase {
            // Arguments are evaluated left to right: the counter, then the availability use case,
            // then the account type manager, then analytics.
            return create(
                repositoryProvider.invoke(),
                availabilityProvider.invoke(),
                accountTypeProvider.invoke(),
                analyticsProvider.invoke()
            )
        }

    }

}
