/*
 * Wraps four deal factory functions as deferred providers. Each nested class keeps only
 * ValueSource handles. Its invoke() resolves every handle and hands the values to the companion's
 * plain-value create, which forwards them to createHistoryDealsRepository,
 * createDealsIncomeRepository, createDealsInitializeController or createTabDealsCoordinator. Each
 * class has two create overloads with the same parameter names, told apart only by whether the
 * arguments are ValueSource wrappers or resolved values. Nothing is cached, so every invoke()
 * repeats the lookups and the factory call, and no state is shared between the classes.
 */
package app.deals.factory

import app.assets.PelsaTiaFilter
import app.assets.AssetSelectionManager
import app.candles.TradingTypes
import app.core.di.ValueSource
import app.core.functional.ProviderContracts
import app.ixnefen.DealsHistoryRepository
import app.ixnefen.DealsIncomeRepository
import app.domain.trading.ToolAvailabilityChecker
import tournaments.TournamentsAvailabilityConfig
import accounts.AccountManager
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import history.deals.HistoryDealsRepository
import trading.deals.DealInitManager
import trading.deals.DealsManager
import app.zenvilia.ZenviLiaUseCase

// This excerpt holds the provider classes for the trading tabs, history deals, quote deals
// and the tabs account, each building its object from injected providers.
// Members used here, declared in other parts:
// fun createTabDealsCoordinator(tabManager: AssetSelectionManager, dealsManager: DealsManager, tradingToolsAvailabilityConfig: ToolAvailabilityChecker, accountTypeManager: AccountManager, tournamentsAvailabilityConfig: TournamentsAvailabilityConfig): PelsaTiaFilter
// fun createHistoryDealsRepository(historyDealsProxy: HistoryDealsRepository, dealMapper: DealMapper): DealsHistoryRepository
// fun createDealsIncomeRepository(quotesDataManager: TradingTypes.RealtimeCandleCache, dealsLoaders: Map<TradingType, ZenviLiaUseCase<out Deal>>): DealsIncomeRepository
// fun createDealsInitializeController(tabManager: AssetSelectionManager, accountTypeManager: AccountManager): DealInitManager
object DealProviders {

    /**
     * The constructor is private, so instances come only from the ValueSource overload of create
     * in the companion. It stores the two sources without reading them.
     */
    class HistoryDealsProvider private constructor(
        private val historyDealsProxyProvider: ValueSource<HistoryDealsRepository>,
        private val dealMapperProvider: ValueSource<DealMapper>,
    ) : ProviderContracts.Provider<DealsHistoryRepository> {

        /**
         * Reads both sources at call time, not at construction, so a source need only be able to
         * supply its value when the repository is requested.
         */
        override fun invoke(): DealsHistoryRepository {
            // The arguments here are already resolved values, so overload resolution picks the
            // create taking HistoryDealsRepository and DealMapper rather than the one that builds
            // another provider. Kotlin evaluates them in written order, so
            // historyDealsProxyProvider runs before dealMapperProvider.
            return create(
                historyDealsProxy = historyDealsProxyProvider(),
                dealMapper = dealMapperProvider()
            )
        }

        companion object {
            /**
             * JvmStatic exposes both create overloads as static methods on HistoryDealsProvider
             * for Java callers, in addition to the Companion instance.
             */
            @JvmStatic
            fun create(
                historyDealsProxy: ValueSource<HistoryDealsRepository>,
                dealMapper: ValueSource<DealMapper>,
            ): ProviderContracts.Provider<DealsHistoryRepository> {
                // Wraps the sources without invoking them, so any failure inside a source surfaces
                // only later, from invoke().
                return HistoryDealsProvider(
                    historyDealsProxyProvider = historyDealsProxy,
                    dealMapperProvider = dealMapper
                )
            }

            @JvmStatic
            fun create(
                historyDealsProxy: HistoryDealsRepository,
                dealMapper: DealMapper,
            ): DealsHistoryRepository {
                // Passes both values unchanged to createHistoryDealsRepository. This overload also
                // serves callers that already hold the dependencies and need no provider.
                return createHistoryDealsRepository(
                    historyDealsProxy = historyDealsProxy,
                    dealMapper = dealMapper
                )
            }
        }
    }

    /**
     * Follows the same two-step shape as HistoryDealsProvider and produces a DealsIncomeRepository
     * from the candle cache and the loader map.
     */
    class QuotesDealsProvider private constructor(
        private val quotesDataManagerProvider: ValueSource<TradingTypes.RealtimeCandleCache>,
        private val dealsLoadersProvider: ValueSource<Map<TradingType, ZenviLiaUseCase<out Deal>>>,
    ) : ProviderContracts.Provider<DealsIncomeRepository> {

        override fun invoke(): DealsIncomeRepository {
            // The loader map is fetched as one value and passed through unchanged, so an empty or
            // partial map reaches createDealsIncomeRepository as it is.
            return create(
                quotesDataManager = quotesDataManagerProvider(),
                dealsLoaders = dealsLoadersProvider()
            )
        }

        companion object {
            /**
             * The out projection on ZenviLiaUseCase lets one map hold loaders typed to different
             * Deal subtypes under their TradingType keys.
             */
            @JvmStatic
            fun create(
                quotesDataManager: ValueSource<TradingTypes.RealtimeCandleCache>,
                dealsLoaders: ValueSource<Map<TradingType, ZenviLiaUseCase<out Deal>>>,
            ): ProviderContracts.Provider<DealsIncomeRepository> {
                return QuotesDealsProvider(
                    quotesDataManagerProvider = quotesDataManager,
                    dealsLoadersProvider = dealsLoaders
                )
            }

            @JvmStatic
            fun create(
                quotesDataManager: TradingTypes.RealtimeCandleCache,
                dealsLoaders: Map<TradingType, ZenviLiaUseCase<out Deal>>,
            ): DealsIncomeRepository {
                // Forwards both values to createDealsIncomeRepository with no check or copying
                // here.
                return createDealsIncomeRepository(
                    quotesDataManager = quotesDataManager,
                    dealsLoaders = dealsLoaders
                )
            }
        }
    }

    /**
     * Builds a DealInitManager from the tab manager and the account manager, with the same invoke
     * and create pattern as the classes above.
     */
    class TabsAccountProvider private constructor(
        private val tabManagerProvider: ValueSource<AssetSelectionManager>,
        private val accountTypeManagerProvider: ValueSource<AccountManager>,
    ) : ProviderContracts.Provider<DealInitManager> {

        override fun invoke(): DealInitManager {
            // tabManagerProvider is read before accountTypeManagerProvider because arguments are
            // evaluated in written order.
            return create(
                tabManager = tabManagerProvider(),
                accountTypeManager = accountTypeManagerProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                tabManager: ValueSource<AssetSelectionManager>,
                accountTypeManager: ValueSource<AccountManager>,
            ): ProviderContracts.Provider<DealInitManager> {
                return TabsAccountProvider(
                    tabManagerProvider = tabManager,
                    accountTypeManagerProvider = accountTypeManager
                )
            }

            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                accountTypeManager: AccountManager,
            ): DealInitManager {
                // The result comes from createDealsInitializeController, the same factory a caller
                // reaches by using this overload directly.
                return createDealsInitializeController(
                    tabManager = tabManager,
                    accountTypeManager = accountTypeManager
                )
            }
        }
    }

    /**
     * Has the most inputs of the four, five sources, all resolved together on each invoke() to
     * build a PelsaTiaFilter.
     */
    class TradingTabsProvider private constructor(
        private val tabManagerProvider: ValueSource<AssetSelectionManager>,
        private val dealsManagerProvider: ValueSource<DealsManager>,
        private val tradingToolsAvailabilityConfigProvider: ValueSource<ToolAvailabilityChecker>,
        private val accountTypeManagerProvider: ValueSource<AccountManager>,
        private val tournamentsAvailabilityConfigProvider: ValueSource<TournamentsAvailabilityConfig>,
    ) : ProviderContracts.Provider<PelsaTiaFilter> {

        override fun invoke(): PelsaTiaFilter {
            // All five sources are read on every call. Because the provider keeps nothing,
            // repeated calls yield whatever createTabDealsCoordinator returns for the current
            // values.
            return create(
                tabManager = tabManagerProvider(),
                dealsManager = dealsManagerProvider(),
                tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfigProvider(),
                accountTypeManager = accountTypeManagerProvider(),
                tournamentsAvailabilityConfig = tournamentsAvailabilityConfigProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                tabManager: ValueSource<AssetSelectionManager>,
                dealsManager: ValueSource<DealsManager>,
                tradingToolsAvailabilityConfig: ValueSource<ToolAvailabilityChecker>,
                accountTypeManager: ValueSource<AccountManager>,
                tournamentsAvailabilityConfig: ValueSource<TournamentsAvailabilityConfig>,
            ): ProviderContracts.Provider<PelsaTiaFilter> {
                // This overload's parameter names match the plain-value one, so a named-argument
                // call binds to either depending only on whether the arguments are ValueSource
                // wrappers.
                return TradingTabsProvider(
                    tabManagerProvider = tabManager,
                    dealsManagerProvider = dealsManager,
                    tradingToolsAvailabilityConfigProvider = tradingToolsAvailabilityConfig,
                    accountTypeManagerProvider = accountTypeManager,
                    tournamentsAvailabilityConfigProvider = tournamentsAvailabilityConfig
                )
            }

            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                dealsManager: DealsManager,
                tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
                accountTypeManager: AccountManager,
                tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
            ): PelsaTiaFilter {
                // Named arguments keep each value bound to the matching createTabDealsCoordinator
                // parameter regardless of declaration order.
                return createTabDealsCoordinator(
                    tabManager = tabManager,
                    dealsManager = dealsManager,
                    tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig,
                    accountTypeManager = accountTypeManager,
                    tournamentsAvailabilityConfig = tournamentsAvailabilityConfig
                )
            }
        }
    }
}
