/*
 * Builds the trading layer's range streams, deals cache and assets interactor, either directly
 * through plain factory functions or lazily through provider classes. Each provider keeps
 * vY4HVs95qt wrappers for its dependencies and resolves them only when its invoke runs. It then
 * passes the results through its companion create to the matching top-level factory function. Each
 * invoke therefore constructs a fresh object, and nothing here caches the result, so callers
 * needing one shared instance must keep it themselves.
 */
package app.trading.factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.ixnefen.PelsaTiaViewModel
import app.drt.range.RangeStreams
import app.socket4.PhoenixTopicManager
import app.socket4.WebSockets.WebSocketClient
import app.core.functional.g5E0V083wXFXqSx18Mpt
import trading.assets.AssetsInteractor
import trading.deals.DealsManager
import trading.expirations.Expirations.DefaultDealsCache
import trading.filter.TradingDealsFilter
import trading.state.TradingStateProvider
import app.core.functional.Provider as vY4HVs95qt

object TradingFactory {

    fun createRangeStreams(
        webSocketTopicJoiner: PhoenixTopicManager,
        webSocketClient: WebSocketClient
    ): RangeStreams {
        return RangeStreams(webSocketTopicJoiner, webSocketClient)
    }

    fun createDealsCache(): DefaultDealsCache {
        return DefaultDealsCache()
    }

    fun createAssetsInteractor(
        scope: bIkbfHAouqI2,
        dealsManager: DealsManager,
        pelsaTiaRepository: PelsaTiaViewModel,
        tradingDealsFilter: TradingDealsFilter,
        tradingStateUseCase: TradingStateProvider
    ): AssetsInteractor {
        // Arguments are passed by position, so their order here must stay aligned with the
        // parameter order of AssetsInteractor's constructor.
        return AssetsInteractor(
            scope,
            dealsManager,
            pelsaTiaRepository,
            tradingDealsFilter,
            tradingStateUseCase
        )
    }

    /**
     * The constructor is private, so instances come only from createProvider, and the five wrapped
     * dependencies stay unresolved until invoke is called.
     */
    class AssetsInteractorProvider private constructor(private val scope: vY4HVs95qt<bIkbfHAouqI2>, private val dealsManager: vY4HVs95qt<DealsManager>, private val pelsaTiaRepository: vY4HVs95qt<PelsaTiaViewModel>, private val tradingDealsFilter: vY4HVs95qt<TradingDealsFilter>, private val tradingStateUseCase: vY4HVs95qt<TradingStateProvider>) : g5E0V083wXFXqSx18Mpt<AssetsInteractor> {

        companion object {
            /**
             * JvmStatic lets Java callers reach create as a static method on
             * AssetsInteractorProvider rather than through its Companion.
             */
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                dealsManager: DealsManager,
                pelsaTiaRepository: PelsaTiaViewModel,
                tradingDealsFilter: TradingDealsFilter,
                tradingStateUseCase: TradingStateProvider
            ): AssetsInteractor {
                return createAssetsInteractor(
                    scope,
                    dealsManager,
                    pelsaTiaRepository,
                    tradingDealsFilter,
                    tradingStateUseCase
                )
            }

            @JvmStatic
            fun createProvider(scope: vY4HVs95qt<bIkbfHAouqI2>, dealsManager: vY4HVs95qt<DealsManager>, pelsaTiaRepository: vY4HVs95qt<PelsaTiaViewModel>, tradingDealsFilter: vY4HVs95qt<TradingDealsFilter>, tradingStateUseCase: vY4HVs95qt<TradingStateProvider>) : g5E0V083wXFXqSx18Mpt<AssetsInteractor>{
                return AssetsInteractorProvider(scope, dealsManager, pelsaTiaRepository, tradingDealsFilter, tradingStateUseCase)
            }

        }

        /**
         * Calls each wrapper once per invoke, in the written order from scope to
         * tradingStateUseCase, then forwards to create. An exception from any wrapper propagates,
         * and no interactor is built.
         */
        override fun invoke(): AssetsInteractor {
            return TradingFactory.AssetsInteractorProvider.create(
                scope = this.scope(),
                dealsManager = this.dealsManager(),
                pelsaTiaRepository = this.pelsaTiaRepository(),
                tradingDealsFilter = this.tradingDealsFilter(),
                tradingStateUseCase = this.tradingStateUseCase()
            )
        }
    }

    class WebSocketProvider private constructor(private val webSocketTopicJoiner: vY4HVs95qt<PhoenixTopicManager>, private val webSocketClient: vY4HVs95qt<WebSocketClient>) : g5E0V083wXFXqSx18Mpt<RangeStreams>{

        companion object{
            @JvmStatic
            fun create(
                webSocketTopicJoiner: PhoenixTopicManager,
                webSocketClient: WebSocketClient
            ): RangeStreams{
                return createRangeStreams(webSocketTopicJoiner, webSocketClient)
            }
            @JvmStatic
            fun createProvider(webSocketTopicJoiner: vY4HVs95qt<PhoenixTopicManager>, webSocketClient: vY4HVs95qt<WebSocketClient>): g5E0V083wXFXqSx18Mpt<RangeStreams>{
                return WebSocketProvider(webSocketTopicJoiner, webSocketClient)
            }

        }

        /**
         * Resolves the topic joiner and then the client on every call, so repeated invokes produce
         * separate RangeStreams instances.
         */
        override fun invoke(): RangeStreams {
            return WebSocketProvider.create(
                webSocketTopicJoiner = this.webSocketTopicJoiner(),
                webSocketClient = this.webSocketClient()
            )
        }
    }

    /**
     * A singleton object with no dependencies to hold. createProvider returns this same object,
     * yet every invoke still builds a new DefaultDealsCache through createDealsCache.
     */
    object ClientProvider : g5E0V083wXFXqSx18Mpt<DefaultDealsCache>{
        @JvmStatic
        fun create(): DefaultDealsCache {
            return createDealsCache()
        }

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<DefaultDealsCache> {
            return this
        }

        override fun invoke(): DefaultDealsCache {
            return create()
        }
    }
}
