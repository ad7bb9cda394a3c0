/*
 * Wires the deal managers for dependency injection. DealProviders builds a DealsManagerImpl or a
 * DealsHistoryManagerImpl from ready values, and each nested class holds Provider functions that
 * it turns into those values on demand. Control runs from invoke() to the companion's value-taking
 * create, then to createDealsManager or createDealsHistoryManager, then to the Impl constructor,
 * and the arguments keep the same order at every step. The history manager takes a DealsManager as
 * an input, so whatever backs dealsManagerProvider must be able to yield one by the time
 * DealsHistoryProvider.invoke() runs.
 */
package app.deals.factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.core.di.DependencyFactory
import app.core.functional.Provider
import app.ixnefen.DealsIncomeRepository
import app.ixnefen.DealListStore
import app.ixnefen.DealsHistoryManager
import app.ixnefen.DealsHistoryRepository
import app.domain.trading.TradingToolsAvailabilityMonitor
import accounts.AccountManager
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealCache
import trading.deals.DealInitManager
import trading.deals.DealsManager

/**
 * Has no fields, so its two functions keep no state between calls and differ only in which
 * implementation they construct.
 */
object DealProviders {

    fun createDealsManager(
        scope: bIkbfHAouqI2,
        dealsAnalytics: DealsAnalytics,
        accountTypeManager: AccountManager,
        dealsIncomeRepository: DealsIncomeRepository,
        dealsInitializeController: DealInitManager,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        dealsLoaders: Map<@JvmSuppressWildcards TradingType, @JvmSuppressWildcards DealCache<out Deal>>,
    ): DealsManager {
        return DealsManagerImpl(
            scope,
            dealsAnalytics,
            accountTypeManager,
            dealsIncomeRepository,
            dealsInitializeController,
            tradingToolsAvailabilityUseCase,
            dealsLoaders
        )
    }

    /**
     * Like createDealsManager, this builds a fresh instance on every call. The DealsManager is
     * passed in as given, so the history manager shares a deals manager with other code only if
     * the caller passes that same object.
     */
    fun createDealsHistoryManager(
        scope: bIkbfHAouqI2,
        dealsHistoryRepository: DealsHistoryRepository,
        dealsObserver: DealListStore,
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
    ): DealsHistoryManager {
        return DealsHistoryManagerImpl(
            scope,
            dealsHistoryRepository,
            dealsObserver,
            dealsManager,
            accountTypeManager
        )
    }

    // Builds a DealsManager through createDealsManager from the values of the given providers.
    class DealsManagerProvider private constructor(
        scopeProvider: Provider<bIkbfHAouqI2>,
        dealsAnalyticsProvider: Provider<DealsAnalytics>,
        accountTypeProvider: Provider<AccountManager>,
        dealsIncomeRepositoryProvider: Provider<DealsIncomeRepository>,
        dealsInitializeControllerProvider: Provider<DealInitManager>,
        tradingToolsAvailabilityUseCaseProvider: Provider<TradingToolsAvailabilityMonitor>,
        dealsLoadersProvider: Provider<Map<TradingType, DealCache<out Deal>>>,
    ) : DependencyFactory<DealsManager> {

        /**
         * The providers are stored without being called at construction, so each value is fetched
         * only when invoke() runs, and is fetched again on every later call.
         */
        private val scopeProvider: Provider<bIkbfHAouqI2> = scopeProvider

        private val dealsAnalyticsProvider: Provider<DealsAnalytics> = dealsAnalyticsProvider

        private val accountTypeProvider: Provider<AccountManager> = accountTypeProvider

        private val dealsIncomeRepositoryProvider: Provider<DealsIncomeRepository> =
            dealsIncomeRepositoryProvider

        private val dealsInitializeControllerProvider: Provider<DealInitManager> =
            dealsInitializeControllerProvider

        private val tradingToolsAvailabilityUseCaseProvider: Provider<TradingToolsAvailabilityMonitor> =
            tradingToolsAvailabilityUseCaseProvider

        private val dealsLoadersProvider: Provider<Map<TradingType, DealCache<out Deal>>> =
            dealsLoadersProvider

        /**
         * Calls every provider once, in declaration order, and passes the results to the
         * companion's value-taking create. Each invocation therefore yields a new DealsManager,
         * even when the providers return the same objects.
         */
        override fun invoke(): DealsManager {
            return create(
                scopeProvider(),
                dealsAnalyticsProvider(),
                accountTypeProvider(),
                dealsIncomeRepositoryProvider(),
                dealsInitializeControllerProvider(),
                tradingToolsAvailabilityUseCaseProvider(),
                dealsLoadersProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<bIkbfHAouqI2>,
                dealsAnalyticsProvider: Provider<DealsAnalytics>,
                accountTypeProvider: Provider<AccountManager>,
                dealsIncomeRepositoryProvider: Provider<DealsIncomeRepository>,
                dealsInitializeControllerProvider: Provider<DealInitManager>,
                tradingToolsAvailabilityUseCaseProvider: Provider<TradingToolsAvailabilityMonitor>,
                dealsLoadersProvider: Provider<Map<TradingType, DealCache<out Deal>>>,
            ): DependencyFactory<DealsManager> {
                // The constructor is private, so this overload is the only way to obtain a
                // DealsManagerProvider.
                return DealsManagerProvider(
                    scopeProvider,
                    dealsAnalyticsProvider,
                    accountTypeProvider,
                    dealsIncomeRepositoryProvider,
                    dealsInitializeControllerProvider,
                    tradingToolsAvailabilityUseCaseProvider,
                    dealsLoadersProvider
                )
            }

            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                dealsAnalytics: DealsAnalytics,
                accountTypeManager: AccountManager,
                dealsIncomeRepository: DealsIncomeRepository,
                dealsInitializeController: DealInitManager,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
                dealsLoaders: Map<TradingType, DealCache<out Deal>>,
            ): DealsManager {

                // Delegates to DealProviders instead of constructing the implementation here, so a
                // change to createDealsManager applies to both the provider path and direct
                // callers.
                return DealProviders.createDealsManager(
                    scope,
                    dealsAnalytics,
                    accountTypeManager,
                    dealsIncomeRepository,
                    dealsInitializeController,
                    tradingToolsAvailabilityUseCase,
                    dealsLoaders
                )
            }
        }
    }

    // Builds a DealsHistoryManager through createDealsHistoryManager from the values of the given providers.
    class DealsHistoryProvider private constructor(
        scopeProvider: Provider<bIkbfHAouqI2>,
        dealsHistoryRepositoryProvider: Provider<DealsHistoryRepository>,
        dealsObserverProvider: Provider<DealListStore>,
        dealsManagerProvider: Provider<DealsManager>,
        accountTypeProvider: Provider<AccountManager>,
    ) : DependencyFactory<DealsHistoryManager> {


        /**
         * As in DealsManagerProvider, the providers stay unevaluated until invoke().
         * dealsManagerProvider is not called at construction, so the DealsManager it yields need
         * not exist yet when this factory is built.
         */
        private val scopeProvider: Provider<bIkbfHAouqI2> = scopeProvider

        private val dealsHistoryRepositoryProvider: Provider<DealsHistoryRepository> =
            dealsHistoryRepositoryProvider

        private val dealsObserverProvider: Provider<DealListStore> = dealsObserverProvider

        private val dealsManagerProvider: Provider<DealsManager> = dealsManagerProvider

        private val accountTypeProvider: Provider<AccountManager> = accountTypeProvider

        /**
         * Fetches all five values, including dealsManagerProvider(), then builds a new
         * DealsHistoryManager. If that provider creates a fresh DealsManager per call, each
         * history manager gets its own deals manager.
         */
        override fun invoke(): DealsHistoryManager {
            return create(
                scopeProvider(),
                dealsHistoryRepositoryProvider(),
                dealsObserverProvider(),
                dealsManagerProvider(),
                accountTypeProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<bIkbfHAouqI2>,
                dealsHistoryRepositoryProvider: Provider<DealsHistoryRepository>,
                dealsObserverProvider: Provider<DealListStore>,
                dealsManagerProvider: Provider<DealsManager>,
                accountTypeProvider: Provider<AccountManager>,
            ): DependencyFactory<DealsHistoryManager> {
                // This is the only way to obtain a DealsHistoryProvider, because the constructor
                // is private.
                return DealsHistoryProvider(
                    scopeProvider,
                    dealsHistoryRepositoryProvider,
                    dealsObserverProvider,
                    dealsManagerProvider,
                    accountTypeProvider
                )
            }

            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                dealsHistoryRepository: DealsHistoryRepository,
                dealsObserver: DealListStore,
                dealsManager: DealsManager,
                accountTypeManager: AccountManager,
            ): DealsHistoryManager {

                // Routes through DealProviders, so the history manager is built in one place
                // whether a caller starts from providers or from ready values.
                return DealProviders.createDealsHistoryManager(
                    scope,
                    dealsHistoryRepository,
                    dealsObserver,
                    dealsManager,
                    accountTypeManager
                )
            }
        }
    }

}
