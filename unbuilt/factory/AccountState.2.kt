/*
 * Wires up two deal objects: a DealsSyncManager and a DealCache<out Deal>. Each nested class holds
 * one vY4HVs95qt per dependency. Its invoke() calls every one of them and passes the results, in a
 * fixed order, to a static builder in its own companion, which forwards them to DealProviders. The
 * constructors are private, so the companion's create() is the only way to get an instance, and it
 * returns that instance typed as g5E0V083wXFXqSx18Mpt. Neither class keeps state beyond these
 * fields, and neither holds on to what it builds.
 */
package factory

import DdgvPVCSmGo.bIkbfHAouqI2
import accounts.AccountManager
import app.cookies.TradingApiServices
import app.deals.factory.DealProviders
import trading.deals.DealCache
import com.google.gson.Gson
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import app.ixnefen.DealsHistoryManager
import app.domain.trading.TradingToolsAvailabilityMonitor
import format.ActiveDealItemMapper
import deal.history.format.DealItemMapper
import app.core.functional.g5E0V083wXFXqSx18Mpt
import kotlin.jvm.JvmStatic
import app.deals.meta.DealsMetaGroupViewModel2
import socket.WebSocketClient
import trading.deals.sync.DealsSumsCalculator
import trading.deals.sync.DealsSyncManager
import uTxCJvZJ5VZbZO.vY4HVs95qt

/**
 * Serves only as a namespace for the two nested classes and has no state of its own.
 */
object AccountState {

    // Builds a DealsSyncManager from its dependencies' providers on each invoke().
    class BonusesAvailabilityState private constructor(
        private val dealsMetaGroupRepository: vY4HVs95qt<DealsMetaGroupViewModel2>,
        private val dealsRepository: vY4HVs95qt<DealsHistoryManager>,
        private val pelsaTiaMapper: vY4HVs95qt<ActiveDealItemMapper>,
        private val historyDealsMapper: vY4HVs95qt<DealItemMapper>,
        private val accountTypeManager: vY4HVs95qt<AccountManager>,
        private val dealsSumsCalculator: vY4HVs95qt<DealsSumsCalculator>
    ) : g5E0V083wXFXqSx18Mpt<DealsSyncManager> {

        /**
         * Calls each of the six fields once, left to right, so the dependencies are fetched during
         * this call and not at construction. Nothing is cached here, so every invoke() goes to
         * createDealsSums again.
         */
        override fun invoke(): DealsSyncManager {
            return createDealsSums(
                dealsMetaGroupRepository(),
                dealsRepository(),
                pelsaTiaMapper(),
                historyDealsMapper(),
                accountTypeManager(),
                dealsSumsCalculator()
            )
        }

        /**
         * Keeps the factory method and the direct builder together, so code that already holds the
         * six values can call createDealsSums without an instance.
         */
        companion object {

            @JvmStatic
            fun create(
                dealsMetaGroupRepository: vY4HVs95qt<DealsMetaGroupViewModel2>,
                dealsRepository: vY4HVs95qt<DealsHistoryManager>,
                pelsaTiaMapper: vY4HVs95qt<ActiveDealItemMapper>,
                historyDealsMapper: vY4HVs95qt<DealItemMapper>,
                accountTypeManager: vY4HVs95qt<AccountManager>,
                dealsSumsCalculator: vY4HVs95qt<DealsSumsCalculator>
            ): g5E0V083wXFXqSx18Mpt<DealsSyncManager> {
                // Only stores the six arguments and calls none of them, so a dependency that
                // throws does so on invoke(), not here.
                return BonusesAvailabilityState(
                    dealsMetaGroupRepository,
                    dealsRepository,
                    pelsaTiaMapper,
                    historyDealsMapper,
                    accountTypeManager,
                    dealsSumsCalculator
                )
            }

            /**
             * Adds no logic of its own. It gives invoke() and outside callers one shared path to
             * DealProviders, so a change in that builder's parameters needs editing only here.
             */
            @JvmStatic
            fun createDealsSums(
                dealsMetaGroupRepository: DealsMetaGroupViewModel2,
                dealsRepository: DealsHistoryManager,
                pelsaTiaMapper: ActiveDealItemMapper,
                historyDealsMapper: DealItemMapper,
                accountTypeManager: AccountManager,
                dealsSumsCalculator: DealsSumsCalculator
            ): DealsSyncManager {
                // DealProviders declares the builder, with these six dependencies in this order.
                return DealProviders.createDealsSyncManager(
                    dealsMetaGroupRepository,
                    dealsRepository,
                    pelsaTiaMapper,
                    historyDealsMapper,
                    accountTypeManager,
                    dealsSumsCalculator
                )
            }
        }
    }

    // Builds the deal cache from its dependencies' providers on each invoke().
    class DealsStreamFactory private constructor(
        private val scope: vY4HVs95qt<bIkbfHAouqI2>,
        private val accountTypeManager: vY4HVs95qt<AccountManager>,
        private val apiServiceProvider: vY4HVs95qt<TradingApiServices>,
        private val tradingToolsAvailabilityUseCase: vY4HVs95qt<TradingToolsAvailabilityMonitor>,
        private val dealMapper: vY4HVs95qt<DealMapper>,
        private val webSocketClient: vY4HVs95qt<WebSocketClient>,
        private val gson: vY4HVs95qt<Gson>
    ) : g5E0V083wXFXqSx18Mpt<DealCache<out Deal>> {

        /**
         * Follows the same pattern with seven fields, each called once per invoke() in
         * left-to-right order. The out projection on the result lets callers read Deal values but
         * not pass one into the cache's type-parameter inputs.
         */
        override fun invoke(): DealCache<out Deal> {
            return createDealsStream(
                scope(),
                accountTypeManager(),
                apiServiceProvider(),
                tradingToolsAvailabilityUseCase(),
                dealMapper(),
                webSocketClient(),
                gson()
            )
        }

        companion object {

            /**
             * As with the other create, the private constructor makes this the only entry point.
             * The returned type hides DealsStreamFactory behind g5E0V083wXFXqSx18Mpt.
             */
            @JvmStatic
            fun create(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                accountTypeManager: vY4HVs95qt<AccountManager>,
                apiServiceProvider: vY4HVs95qt<TradingApiServices>,
                tradingToolsAvailabilityUseCase: vY4HVs95qt<TradingToolsAvailabilityMonitor>,
                dealMapper: vY4HVs95qt<DealMapper>,
                webSocketClient: vY4HVs95qt<WebSocketClient>,
                gson: vY4HVs95qt<Gson>
            ): g5E0V083wXFXqSx18Mpt<DealCache<out Deal>> {
                // Holds the seven arguments uncalled until the first invoke(), so creating this
                // factory triggers none of them.
                return DealsStreamFactory(
                    scope,
                    accountTypeManager,
                    apiServiceProvider,
                    tradingToolsAvailabilityUseCase,
                    dealMapper,
                    webSocketClient,
                    gson
                )
            }

            /**
             * Lets a caller that already has all seven values skip the wrapper. Each value reaches
             * DealProviders unchanged and in the same order as the parameters.
             */
            @JvmStatic
            fun createDealsStream(
                scope: bIkbfHAouqI2,
                accountTypeManager: AccountManager,
                apiServiceProvider: TradingApiServices,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
                dealMapper: DealMapper,
                webSocketClient: WebSocketClient,
                gson: Gson
            ): DealCache<out Deal> {
                // DealProviders declares this builder too, with the same seven dependencies.
                return DealProviders.createRealTimeDealsManager(
                    scope,
                    accountTypeManager,
                    apiServiceProvider,
                    tradingToolsAvailabilityUseCase,
                    dealMapper,
                    webSocketClient,
                    gson
                )
            }
        }
    }
}
