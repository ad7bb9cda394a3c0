/*
 * Two Metro factories build the deal objects from providers of their dependencies. Each factory
 * stores one Provider per dependency, and its private constructor is reached only through the
 * companion createProvider. When invoke is called, it resolves every provider and hands the values
 * to a static create function, which delegates to DealProviders. The factories keep no state
 * beyond those providers, and the static create functions can also be called directly with
 * dependencies that are already resolved.
 */
package factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import app.cookies.TradingApiServices
import app.deals.factory.DealProviders
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import trading.deals.DealCache
import app.payments.model.ErrorTranslator
import history.DealsBatch
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import app.domain.trading.TradingToolsAvailabilityMonitor
import dev.zacsweers.metro.Provider as vY4HVs95qt
import websocket.WebSocketClient

// Factories that build the deal loaders from the providers of their dependencies.
object AccountState {

    /**
     * The fields hold providers rather than values, so no dependency is resolved when the factory
     * is built; resolution happens inside invoke.
     */
    class DealUseCaseProvider private constructor(
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val accountTypeManagerProvider: vY4HVs95qt<AccountManager>,
        private val webSocketClientProvider: vY4HVs95qt<WebSocketClient>,
        private val tradingToolsAvailabilityProvider: vY4HVs95qt<TradingToolsAvailabilityMonitor>,
        private val apiServiceProvider: vY4HVs95qt<TradingApiServices>,
        private val dealMapperProvider: vY4HVs95qt<DealMapper>,
        private val errorMessagesProvider: vY4HVs95qt<ErrorTranslator>,
        private val realCfdAvailabilityProvider: vY4HVs95qt<RealCfdAvailabilityUseCase>
    ) : g5E0V083wXFXqSx18Mpt<DealCache<out Deal>> {
        companion object {
            @JvmStatic
            fun createProvider(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                accountTypeManager: vY4HVs95qt<AccountManager>,
                webSocketClient: vY4HVs95qt<WebSocketClient>,
                tradingToolsAvailabilityUseCase: vY4HVs95qt<TradingToolsAvailabilityMonitor>,
                apiServiceProvider: vY4HVs95qt<TradingApiServices>,
                dealMapper: vY4HVs95qt<DealMapper>,
                errorMessagesUseCase: vY4HVs95qt<ErrorTranslator>,
                realCfdAvailabilityUseCase: vY4HVs95qt<RealCfdAvailabilityUseCase>
            ): g5E0V083wXFXqSx18Mpt<DealCache<out Deal>> {
                // The arguments are passed by position in constructor order, and each one has a
                // distinct Provider type argument, so a misordered pair fails to compile.
                return DealUseCaseProvider(scope, accountTypeManager, webSocketClient, tradingToolsAvailabilityUseCase, apiServiceProvider, dealMapper, errorMessagesUseCase, realCfdAvailabilityUseCase)
            }

            @JvmStatic
            fun createDealUseCase(scope: bIkbfHAouqI2, accountTypeManager: AccountManager, webSocketClient: WebSocketClient, tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor, apiServiceProvider: TradingApiServices, dealMapper: DealMapper, errorMessagesUseCase: ErrorTranslator, realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase): DealCache<out Deal> {
                // The dependencies are forwarded unchanged, in the same order, to
                // DealProviders.createCfdDealsLoader. The out projection means callers can only
                // read Deal values from the returned cache, not insert specific subtypes.
                return DealProviders.createCfdDealsLoader(scope, accountTypeManager, webSocketClient, tradingToolsAvailabilityUseCase, apiServiceProvider, dealMapper, errorMessagesUseCase, realCfdAvailabilityUseCase)
            }
        }

        override fun invoke(): DealCache<out Deal> {
            // Each of the eight providers is invoked once per call, in constructor order. Nothing
            // is memoized here, so a second invoke resolves all providers and calls DealProviders
            // again.
            return createDealUseCase(
                scopeProvider.invoke(),
                accountTypeManagerProvider.invoke(),
                webSocketClientProvider.invoke(),
                tradingToolsAvailabilityProvider.invoke(),
                apiServiceProvider.invoke(),
                dealMapperProvider.invoke(),
                errorMessagesProvider.invoke(),
                realCfdAvailabilityProvider.invoke()
            )
        }
    }

    /**
     * This has the same shape as DealUseCaseProvider but needs only the account manager and API
     * services, and it yields a DealsBatch of an unspecified element type.
     */
    class AccountUseCaseProvider private constructor(
        private val accountTypeManagerProvider: vY4HVs95qt<AccountManager>,
        private val apiServiceProvider: vY4HVs95qt<TradingApiServices>
    ) : g5E0V083wXFXqSx18Mpt<DealsBatch<*>> {
        companion object {
            @JvmStatic
            fun createProvider(accountTypeManager: vY4HVs95qt<AccountManager>, apiServiceProvider: vY4HVs95qt<TradingApiServices>): g5E0V083wXFXqSx18Mpt<DealsBatch<*>> {
                return AccountUseCaseProvider(accountTypeManager, apiServiceProvider)
            }

            @JvmStatic
            fun createAccountUseCase(accountTypeManager: AccountManager, apiServiceProvider: TradingApiServices): DealsBatch<*> {
                // Both dependencies are forwarded in order to
                // DealProviders.createAccountDealsController. The star projection hides the
                // batch's type argument from callers.
                return DealProviders.createAccountDealsController(accountTypeManager, apiServiceProvider)
            }
        }

        override fun invoke(): DealsBatch<*> {
            // Both providers are resolved on every call, account manager first, with no caching in
            // this factory.
            return createAccountUseCase(
                accountTypeManagerProvider.invoke(),
                apiServiceProvider.invoke()
            )
        }
    }
}
