/*
 * Builds deal-related objects: a history loader, the DealsLoaders aggregate, a PelsaTiaViewModel
 * and a DealForecastManager. Each nested class is a BindingFactory that holds Provider values
 * rather than ready objects; its static createProvider stores them, and only when invoke() runs
 * are the providers called, in parameter order, with their results handed to the matching static
 * create. The create methods are plain functions, so callers that already hold the dependencies
 * can skip the provider layer. The constructors are private, so createProvider is the only way to
 * get a factory instance.
 */
package app.deals.factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.candles.RealtimeCandleCache
import app.chart.forecast.DealForecastManager
import app.cookies.TradingApiServices
import app.core.binding.BindingFactory
import app.core.functional.Provider
import app.ixnefen.PelsaTiaViewModel
import CyveRio.BoDealsRemoteSource
import app.deals.repository.DealsIncomeRepository
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import history.deals.HistoryDealsLoader
import trading.deals.DealCache
import trading.deals.DealsLoaders
import trading.deals.DealsManager

object DealProviders {

    /**
     * Creates the [HistoryDealsLoader] backed by [BoDealsRemoteSource].
     */
    fun createAccountsLoader(
        accountTypeManager: AccountManager,
        apiServiceProvider: TradingApiServices
    ): HistoryDealsLoader<*> {
        // The concrete BoDealsRemoteSource is returned as a star-projected HistoryDealsLoader, so
        // callers can rely on nothing beyond that interface and cannot assume its element type.
        return BoDealsRemoteSource(
                accountTypeManager,
                apiServiceProvider
        )
    }

    /**
     * Creates the [DealsLoaders] instance.
     */
    fun createDealsLoaders(
        dealsLoaders: Map<TradingType, DealCache<out Deal>>,
        dealsIncomeRepository: DealsIncomeRepository
    ): DealsLoaders {
        // Builds a new DealsLoaders on every call; the map is passed through as given, so an empty
        // map or one with no entry for some TradingType reaches DealsLoaders unchanged.
        return DealsLoaders(
            dealsLoaders,
            dealsIncomeRepository
        )
    }

    /**
     * Provider for the instance of the [DealsLoaders] class.
     */
    class DealsLoadersProvider private constructor(
        private val dealsLoaders: Provider<Map<TradingType, @JvmSuppressWildcards DealCache<out Deal>>>,
        private val dealsIncomeRepository: Provider<DealsIncomeRepository>
    ) : BindingFactory<DealsLoaders> {

        /**
         * Resolves both providers each time it is called, the map first and then the repository,
         * so every invocation yields a fresh DealsLoaders built from whatever the providers return
         * at that moment.
         */
        override fun invoke(): DealsLoaders {
            return create(
                dealsLoaders(),
                dealsIncomeRepository()
            )
        }

        companion object {

            /**
             * Factory method to create a new [DealsLoaders] instance.
             */
            @JvmStatic
            fun create(
                dealsLoaders: Map<TradingType, DealCache<out Deal>>,
                dealsIncomeRepository: DealsIncomeRepository
            ): DealsLoaders {
                // Routes through the outer createDealsLoaders so that direct creation and
                // provider-based creation build DealsLoaders the same way.
                return createDealsLoaders(dealsLoaders, dealsIncomeRepository)

            }

            /**
             * Creates a new instance of the [DealsLoaders] provider using injected providers.
             */
            @JvmStatic
            fun createProvider(
                dealsLoaders: Provider<Map<TradingType, @JvmSuppressWildcards DealCache<out Deal>>>,
                dealsIncomeRepository: Provider<DealsIncomeRepository>
            ): BindingFactory<DealsLoaders> {

                // Only stores the providers; none of them is called until invoke() runs.
                return DealsLoadersProvider(
                    dealsLoaders,
                    dealsIncomeRepository
                )
            }
        }

    }

    class PelsaTiaManagerProvider private constructor(
        private val scopeProvider: Provider<bIkbfHAouqI2>,
        private val pelsaTiaLoaderProvider: Provider<DealsLoaders>,
        private val dealsManagerProvider: Provider<DealsManager>
    ) : BindingFactory<PelsaTiaViewModel> {

        companion object {

            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                pelsaTiaLoader: DealsLoaders,
                dealsManager: DealsManager
            ): PelsaTiaViewModel {
                // Delegates to createPelsaTiaRepository, passing the scope, loader and manager in
                // the same order they were received.
                return createPelsaTiaRepository(scope, pelsaTiaLoader, dealsManager)
            }

            @JvmStatic
            fun createProvider(
                scope: Provider<bIkbfHAouqI2>,
                pelsaTiaLoader: Provider<DealsLoaders>,
                dealsManager: Provider<DealsManager>
            ): BindingFactory<PelsaTiaViewModel> {
                return PelsaTiaManagerProvider(scope, pelsaTiaLoader, dealsManager)
            }
        }

        /**
         * Calls the scope, loader and deals-manager providers in that order, then passes the three
         * results to create.
         */
        override fun invoke(): PelsaTiaViewModel {
            return create(
                scopeProvider(),
                pelsaTiaLoaderProvider(),
                dealsManagerProvider()
            )
        }
    }

    /**
     * Field names differ from the types they supply: quotesDataManagerProvider yields a
     * RealtimeCandleCache and tabManagerProvider an AssetSelectionManager, so go by the types when
     * tracing where each dependency ends up.
     */
    class DealsSummaryProvider private constructor(
        private val quotesDataManagerProvider: Provider<RealtimeCandleCache>,
        private val tabManagerProvider: Provider<AssetSelectionManager>,
        private val dealsIncomeRepositoryProvider: Provider<DealsIncomeRepository>,
        private val moneyFormatterProvider: Provider<MoneyFormatter>
    ) : BindingFactory<DealForecastManager> {

        companion object {

            @JvmStatic
            fun create(
                quotesDataManager: RealtimeCandleCache,
                tabManager: AssetSelectionManager,
                dealsIncomeRepository: DealsIncomeRepository,
                moneyFormatter: MoneyFormatter
            ): DealForecastManager {
                // Passes the dependencies on in the order candle cache, asset selection, income
                // repository, formatter; since all four have distinct types, a swapped argument
                // here or in createProvider fails to compile.
                return createDealsIncomeController(
                        quotesDataManager,
                        tabManager,
                        dealsIncomeRepository,
                        moneyFormatter
                    )
            }

            @JvmStatic
            fun createProvider(
                quotesDataManager: Provider<RealtimeCandleCache>,
                tabManager: Provider<AssetSelectionManager>,
                dealsIncomeRepository: Provider<DealsIncomeRepository>,
                moneyFormatter: Provider<MoneyFormatter>
            ): BindingFactory<DealForecastManager> {
                return DealsSummaryProvider(
                    quotesDataManager,
                    tabManager,
                    dealsIncomeRepository,
                    moneyFormatter
                )
            }
        }

        /**
         * Resolves all four providers on each call, so the returned DealForecastManager is built
         * from the values they supply at that moment.
         */
        override fun invoke(): DealForecastManager {
            return create(
                quotesDataManagerProvider(),
                tabManagerProvider(),
                dealsIncomeRepositoryProvider(),
                moneyFormatterProvider()
            )
        }
    }

}
