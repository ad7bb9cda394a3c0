/*
 * Wraps three build routines of DealProviders as deferred factories. Each provider stores
 * ValueProvider handles and resolves them only when invoke runs. It then passes the plain values
 * to its companion newInstance, which forwards them to a DealProviders create function. Two
 * providers build a DealsLoader from an AccountManager and an ApiServiceProvider; the third builds
 * a DealCache from eight dependencies. The constructors are private, so callers get providers
 * through the companion functions, or call newInstance directly when the values are already
 * resolved.
 */
package app.deals.factory

import CoroutineScopes.AppScope
import accounts.AccountManager
import api.ApiServiceProvider
import app.domain.trading.TradingToolsAvailabilityMonitor
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import dependencies.ValueProvider
import factories.ValueFactory
import history.deals.DealsLoader
import options.OptionDealsFilter
import tournaments.TournamentsAvailabilityConfig
import trading.deals.DealCache
import websocket.TradingSocketClient

object DealProviders {

    /**
     * Keeps handles rather than values, so this factory can be created before any dependency
     * exists; nothing is fetched until invoke.
     */
    class DealSourceProvider private constructor(
        private val accountTypeManager: ValueProvider<AccountManager>,
        private val apiServiceProvider: ValueProvider<ApiServiceProvider>,
    ) : ValueFactory<DealsLoader<*>> {

        /**
         * Resolves both handles on every call, so whatever they supply at that moment reaches
         * createAccountDealsSource, and its result is returned unchanged.
         */
        override fun invoke(): DealsLoader<*> {
            return newInstance(
                accountTypeManager = accountTypeManager.invoke(),
                apiServiceProvider = apiServiceProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                accountTypeManager: AccountManager,
                apiServiceProvider: ApiServiceProvider
            ): DealsLoader<*> {
                // Named arguments map each value to the matching parameter of
                // createAccountDealsSource regardless of position.
                return DealProviders.createAccountDealsSource(
                    accountTypeManager = accountTypeManager,
                    apiServiceProvider = apiServiceProvider
                )
            }

            /**
             * The only way to obtain this factory from outside, since the constructor is private;
             * neither handle is invoked here.
             */
            @JvmStatic
            fun dealSource(
                accountTypeManager: ValueProvider<AccountManager>,
                apiServiceProvider: ValueProvider<ApiServiceProvider>
            ): ValueFactory<DealsLoader<*>> {
                return DealSourceProvider(accountTypeManager, apiServiceProvider)
            }
        }
    }

    /**
     * Mirrors DealSourceProvider in shape and inputs, differing only in the create function it
     * routes to.
     */
    class AltDealSourceProvider private constructor(
        private val accountTypeManager: ValueProvider<AccountManager>,
        private val apiServiceProvider: ValueProvider<ApiServiceProvider>,
    ) : ValueFactory<DealsLoader<*>> {

        /**
         * Like the other loader provider, resolves both handles anew on each call before building.
         */
        override fun invoke(): DealsLoader<*> {
            return newInstance(
                accountTypeManager = accountTypeManager.invoke(),
                apiServiceProvider = apiServiceProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                accountTypeManager: AccountManager,
                apiServiceProvider: ApiServiceProvider
            ): DealsLoader<*> {
                // Routes to createTournamentAccountSource instead of createAccountDealsSource; the
                // arguments are the same.
                return DealProviders.createTournamentAccountSource(
                    accountTypeManager = accountTypeManager,
                    apiServiceProvider = apiServiceProvider
                )
            }

            /**
             * Returns a new factory wrapping the given handles without resolving them.
             */
            @JvmStatic
            fun altDealSource(
                accountTypeManager: ValueProvider<AccountManager>,
                apiServiceProvider: ValueProvider<ApiServiceProvider>
            ): ValueFactory<DealsLoader<*>> {
                return AltDealSourceProvider(accountTypeManager, apiServiceProvider)
            }
        }
    }

    /**
     * Holds eight handles; none is read until invoke, so all of them may still be unready when
     * this factory is created.
     */
    class DealsFlowProvider private constructor(
        private val scope: ValueProvider<AppScope>,
        private val optionDealsFilter: ValueProvider<OptionDealsFilter>,
        private val accountTypeManager: ValueProvider<AccountManager>,
        private val webSocketClient: ValueProvider<TradingSocketClient>,
        private val tradingToolsAvailabilityUseCase: ValueProvider<TradingToolsAvailabilityMonitor>,
        private val dealMapper: ValueProvider<DealMapper>,
        private val apiServiceProvider: ValueProvider<ApiServiceProvider>,
        private val tournamentsAvailabilityConfig: ValueProvider<TournamentsAvailabilityConfig>
    ) : ValueFactory<DealCache<out Deal>> {

        override fun invoke(): DealCache<out Deal> {
            // Kotlin evaluates named arguments in the order written, so the handles are invoked
            // from scope through tournamentsAvailabilityConfig. If one throws, the remaining ones
            // are not invoked and no cache is built.
            return newInstance(
                scope = scope.invoke(),
                optionDealsFilter = optionDealsFilter.invoke(),
                accountTypeManager = accountTypeManager.invoke(),
                webSocketClient = webSocketClient.invoke(),
                tradingToolsAvailabilityUseCase = tradingToolsAvailabilityUseCase.invoke(),
                dealMapper = dealMapper.invoke(),
                apiServiceProvider = apiServiceProvider.invoke(),
                tournamentsAvailabilityConfig = tournamentsAvailabilityConfig.invoke()
            )
        }

        companion object {
            /**
             * Passes each resolved value by name to createTournamentDealsLoader. The result is
             * typed DealCache<out Deal>, so callers can read Deal items from it but cannot supply
             * them through this type.
             */
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                optionDealsFilter: OptionDealsFilter,
                accountTypeManager: AccountManager,
                webSocketClient: TradingSocketClient,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
                dealMapper: DealMapper,
                apiServiceProvider: ApiServiceProvider,
                tournamentsAvailabilityConfig: TournamentsAvailabilityConfig
            ): DealCache<out Deal> {
                return DealProviders.createTournamentDealsLoader(
                    scope = scope,
                    optionDealsFilter = optionDealsFilter,
                    accountTypeManager = accountTypeManager,
                    webSocketClient = webSocketClient,
                    tradingToolsAvailabilityUseCase = tradingToolsAvailabilityUseCase,
                    dealMapper = dealMapper,
                    apiServiceProvider = apiServiceProvider,
                    tournamentsAvailabilityConfig = tournamentsAvailabilityConfig
                )
            }

            /**
             * Builds the factory only; it reads none of the eight handles.
             */
            @JvmStatic
            fun dealsFlow(
                scope: ValueProvider<AppScope>,
                optionDealsFilter: ValueProvider<OptionDealsFilter>,
                accountTypeManager: ValueProvider<AccountManager>,
                webSocketClient: ValueProvider<TradingSocketClient>,
                tradingToolsAvailabilityUseCase: ValueProvider<TradingToolsAvailabilityMonitor>,
                dealMapper: ValueProvider<DealMapper>,
                apiServiceProvider: ValueProvider<ApiServiceProvider>,
                tournamentsAvailabilityConfig: ValueProvider<TournamentsAvailabilityConfig>
            ): ValueFactory<DealCache<out Deal>> {
                // The handles are passed by position, so their order must follow the constructor's
                // parameter list. Every parameter has a distinct type, so a misordering fails to
                // compile.
                return DealsFlowProvider(
                    scope,
                    optionDealsFilter,
                    accountTypeManager,
                    webSocketClient,
                    tradingToolsAvailabilityUseCase,
                    dealMapper,
                    apiServiceProvider,
                    tournamentsAvailabilityConfig
                )
            }
        }
    }
}
