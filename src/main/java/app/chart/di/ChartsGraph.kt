package app.chart.di

import app.candles.AssetRefreshScheduler
import app.candles.RealtimeCandleCache
import app.cookies.TradingApiServices
import app.logo.ServerTimeProvider
import app.money.TradingSchedule
import app.socket3.QuoteSocketClient
import kotlinx.coroutines.CoroutineScope
import siGZ7Gr6osPava1xPb34Sm8zk2.AppSocketClient
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory

/**
 * The charts part's dependencies, each created once for the process: the quotes socket and the
 * candle cache that it and the candles REST call fill, which the trading chart's live series
 * (chartseries) draw from. The app's graph hands its own objects in.
 */
class ChartsGraph(
    private val appScope: CoroutineScope,
    val serverTimeProvider: ServerTimeProvider,
    private val tradingApiServices: () -> TradingApiServices,
    private val quoteSocket: () -> AppSocketClient,
    private val socketRequestFactory: () -> PredictionStreamRequestFactory,
) {
    /** The quotes channel: subscribes rics and hands each quote to its listeners. */
    val quoteSocketClient: QuoteSocketClient by lazy { QuoteSocketClient(quoteSocket(), socketRequestFactory()) }

    /** Candles of every subscribed ric and time frame, loaded over REST and kept live by quotes. */
    val realtimeCandleCache: RealtimeCandleCache by lazy {
        RealtimeCandleCache(serverTimeProvider, tradingApiServices(), quoteSocketClient)
    }

    /** Refreshes an asset when its trading schedule opens again. */
    val assetRefreshScheduler: AssetRefreshScheduler by lazy {
        AssetRefreshScheduler(appScope, TradingSchedule(serverTimeProvider))
    }

    companion object {
        @Volatile
        private var instance: ChartsGraph? = null

        /** The process-wide graph, which the app's start installs. */
        fun get(): ChartsGraph = checkNotNull(instance) { "ChartsGraph is not installed" }

        fun set(graph: ChartsGraph) {
            instance = graph
        }
    }
}
