/*
 * Keeps candle data for each instrument, fed by REST candle fetches and by realtime quotes pushed
 * over a socket. Registering a tick, batch or precision listener creates a CandleCache entry on
 * demand, and the socket callback also creates one when a subscription is confirmed; incoming
 * quotes go to the matching entry. ensureCandles aligns a date to its frame and enqueues a fetch
 * only when the socket is connected, the entry exists, and the aligned time is not in the future.
 * The fetch timestamp is recorded before the call is enqueued and removed again on failure, so the
 * date can be requested later. Socket events clear subscribedRics or cached frames, and removing
 * an idle entry's last listener unsubscribes the instrument and drops its cache.
 */
package app.candles

import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelCallback
import app.cookies.TradingApiServices
import app.datetime.DateUtils2
import app.core.functional.Factory
import app.logo.ServerTimeProvider
import app.core.functional.Provider
import app.remote.api.ApiCall
import app.remote.api.ApiErrorResponse
import app.remote.api.requireBody
import app.socket3.QuoteSocketClient
import app.websocket.listener.WebSocketListener
import app.websocket.RetryStrategy as ConnectionStrategy
import com.lorremex.trading.data.rest.api.response.CandlesResponse
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.RealtimeQuote
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.Date

class RealtimeCandleCache(
    private val serverTimeProvider: ServerTimeProvider,
    private val apiServiceProvider: TradingApiServices,
    private val appSocketClient: QuoteSocketClient,
) {
    /**
     * Instruments already sent to the socket client, so subscribe never sends a duplicate; it is
     * emptied on socket open, close and error, after which the next subscribe goes out again.
     */
    private val subscribedRics = mutableSetOf<String>()
    /**
     * One CandleCache per instrument key. Entries come from listener registration or subscription
     * confirmation, never from subscribe itself, and only removeSubscription deletes them.
     */
    private val candleCaches = mutableMapOf<String, CandleCache>()

    private val quoteListener = object : ChannelCallback<RealtimeQuote> {
        override fun onSubscribed(ric: String) {
            // Creates the entry only when absent, so a cache that already holds listeners
            // registered before confirmation is kept.
            if (!candleCaches.containsKey(ric)) {
                candleCaches[ric] = CandleCache(ric)
            }
        }

        override fun onData(quote: RealtimeQuote) {
            dispatchQuote(quote)
        }

        override fun onErrors(errors: List<Error>?) {
            this@RealtimeCandleCache.onErrors(errors)
        }
    }

    private val socketListener = object : WebSocketListener {
        override fun onOpen() {
            // Forgetting every subscription lets a later subscribe call reach the newly opened
            // socket.
            subscribedRics.clear()
        }

        override fun onClosed(code: Int, reason: String) {
            // Clears the cached frames of subscribed instruments and then forgets them, so their
            // data is fetched again and their subscriptions are re-sent.
            restoreSubscriptions()
        }

        override fun onError(throwable: Throwable) {
            restoreSubscriptions()
        }

        override fun onConnectionStrategy(connectionStrategy: ConnectionStrategy) {
            // Subscribes every instrument that has a cache; subscribe skips any still listed in
            // subscribedRics.
            resubscribeAll()
        }
    }

    fun interface CandleDataListener {
        fun onQuoteData(ric: String, quoteData: QuoteData)
    }

    fun interface CandleBatchListener {
        fun onCandlesUpdated(ric: String, timeFrame: TimeFrame, ohlcQuoteList: List<OhlcQuote>)
    }

    fun interface PrecisionListener {
        fun onPrecisionChanged(ric: String, precision: Int)
    }

    /**
     * Carries the instrument, aligned date, frame and attempt number of one request, so a failure
     * can undo the pending timestamp and reissue the same request.
     */
    private inner class CandleFetchCallback(
        private val ric: String,
        private val fixDate: Date,
        private val timeFrame: TimeFrame,
        private val requestNumber: Int,
    ) : ApiCall<CandlesResponse> {
        init {
            // Every request makes sure the socket client reports quotes and connection events to this cache.
            appSocketClient.addListener(quoteListener)
            appSocketClient.addListener(socketListener)
        }

        override fun onResponse(call: Call<CandlesResponse>, response: Response<CandlesResponse>) {
            // A cancelled call's response is ignored, and the recorded timestamp stays in place.
            if (call.isCanceled) return

            val body = response.requireBody()
            val candles = body.data
            // Null or empty data adds nothing, but the timestamp stays recorded, so ensureCandles
            // will not fetch that date again.
            if (!candles.isNullOrEmpty()) {
                candleCaches[ric]?.addLoadedCandles(candles, timeFrame)
            }
        }

        override fun onApiError(apiErrorResponse: ApiErrorResponse<CandlesResponse>) {
            // The pending timestamp is dropped first so the date counts as missing, then the error
            // is reported and a retry is attempted.
            candleCaches[ric]?.removeTimestamp(fixDate, timeFrame)
            onErrors(null)
            retryRequest(ric, timeFrame, fixDate)
        }

        override fun onFailure(call: Call<CandlesResponse>, throwable: Throwable) {
            // The timestamp is removed before the cancel check, so even a cancelled call frees the
            // date for a later request.
            candleCaches[ric]?.removeTimestamp(fixDate, timeFrame)
            if (call.isCanceled) return

            // Exact class comparison, so only a SocketTimeoutException itself is retried, not a
            // subclass; every failure is still reported.
            if (SocketTimeoutException::class.java == throwable::class.java) {
                retryRequest(ric, timeFrame, fixDate)
            }
            onFetchError(throwable)
        }

        private fun retryRequest(ric: String, timeFrame: TimeFrame, fixDate: Date) {
            val retryCount = requestNumber
            // A request is retried at most five times.
            if (retryCount < 5) {
                // The first call is numbered 0, and a call numbered 4 schedules number 5, which
                // does not retry, so one date makes at most six calls.
                requestCandles(ric, fixDate, timeFrame, retryCount + 1)
            }
        }
    }

    /**
     * Does not create a cache; the entry appears when onSubscribed fires or a listener is added.
     */
    fun subscribe(ric: String) {
        if (!subscribedRics.contains(ric)) {
            appSocketClient.subscribe(ric)
            subscribedRics.add(ric)
        }
    }

    /**
     * Ensures candle data for the given [timeFrame] exists at [date].
     * Only fetches if no data is cached and the WebSocket is connected.
     */
    fun ensureCandles(ric: String, date: Date, timeFrame: TimeFrame) {
        if (!appSocketClient.isConnected()) return

        val cache = candleCaches[ric] ?: return
        // With a block size of 60000 ms, a date of 125000 ms aligns to 120000 ms.
        val fixDate = alignToFrame(date, timeFrame)
        if (fixDate.time > serverTimeProvider.currentTimeMillis()) return

        // Pending requests count as present because requestCandles records the timestamp before
        // enqueuing, so repeated calls for one date issue a single request.
        if (!cache.containsTimestamp(fixDate, timeFrame)) {
            requestCandles(ric, fixDate, timeFrame)
        }
    }

    /**
     * Requests candle data for the given [ric] date and [timeFrame].
     */
    private fun requestCandles(ric: String, date: Date, timeFrame: TimeFrame, retryCount: Int = 0) {
        val call = buildCandlesCall(ric, date, timeFrame)

        val callback = CandleFetchCallback(
            ric = ric,
            timeFrame = timeFrame,
            fixDate = date,
            requestNumber = retryCount,
        )
        // Recorded before enqueue so ensureCandles sees the request as pending; with no cache
        // entry, nothing is recorded.
        candleCaches[ric]?.addTimestamp(date, timeFrame)
        call.enqueue(callback)
    }

    private fun buildCandlesCall(ric: String, fixDate: Date, timeFrame: TimeFrame): Call<CandlesResponse> {
        // The date is sent as a UTC-formatted string and the candle width in seconds.
        return apiServiceProvider.tradingApi.getCandles(
            /* ric = */ ric,
            /* date = */ DateUtils2.utcFormat().format(fixDate),
            /* width = */ timeFrame.getCandleWidthInSeconds(),
        )
    }

    private fun dispatchQuote(quote: RealtimeQuote) {
        // Quotes for instruments without a cache entry are dropped.
        candleCaches[quote.ric]?.onQuote(quote)
    }

    fun addTickListener(ric: String, listener: CandleDataListener) {
        // getOrPut lets a listener register before the subscription is confirmed.
        val cache = candleCaches.getOrPut(ric) { CandleCache(ric) }
        cache.addTickListener(listener)
    }

    fun addBatchListener(ric: String, listener: CandleBatchListener) {
        val cache = candleCaches.getOrPut(ric) { CandleCache(ric) }
        cache.addCandleListener(listener)
    }

    fun getCandles(ric: String, timeFrame: TimeFrame): List<OhlcQuote>? {
        return candleCaches[ric]?.getCandles(timeFrame)
    }

    fun getCandle(ric: String, timeFrame: TimeFrame, idx: Int): OhlcQuote? {
        // Locks on subscribedRics and returns a new OhlcQuote built from the stored candle; a
        // missing cache or an index outside the list gives null.
        synchronized(subscribedRics) {
            val candles = candleCaches[ric]?.getCandles(timeFrame)
            if (candles != null && idx in candles.indices) {
                return OhlcQuote(candles[idx])
            }
            return null
        }
    }

    /**
     * Returns a [Flow] that emits [QuoteData] updates for the given [assetRic].
     * Automatically cleans up the listener when the flow's collector is cancelled.
     */
    fun quoteFlow(assetRic: String): Flow<QuoteData> = callbackFlow {
        val listener = object : CandleDataListener {
            override fun onQuoteData(ric: String, data: QuoteData) {
                // trySend does not suspend, and its result is ignored, so an update that cannot be
                // buffered is not delivered.
                trySend(data)
            }
        }
        addTickListener(assetRic, listener)
        // Keeps the flow open until the collector cancels; removing the listener then may
        // unsubscribe the instrument and drop its cache.
        awaitClose { removeTickListener(assetRic, listener) }
    }

    fun getCandleCount(ric: String, timeFrame: TimeFrame): Int {
        synchronized(subscribedRics) {
            val candles = candleCaches[ric]?.getCandles(timeFrame)
            // Zero when the instrument has no cache or no candles for the frame.
            return candles?.size ?: 0
        }
    }

    fun getLatestCandle(ric: String, timeFrame: TimeFrame): OhlcQuote? {
        synchronized(subscribedRics) {
            return candleCaches[ric]?.lastCandle(timeFrame)
        }
    }

    /**
     * Creates the cache entry when absent, just as getOrPut does for the other listener types.
     */
    fun addPrecisionListener(ric: String, listener: PrecisionListener) {
        (candleCaches[ric] ?: CandleCache(ric).also { candleCaches[ric] = it }).addPrecisionListener(listener)
    }

    /**
     * Null when the instrument has no cache entry.
     */
    fun getPrecision(ric: String): Int? = candleCaches[ric]?.getPrecision()

    fun removePrecisionListener(ric: String, listener: PrecisionListener) {
        candleCaches[ric]?.removePrecisionListener(listener)
    }

    fun removeTickListener(ric: String, listener: CandleDataListener) {
        candleCaches[ric]?.removeTickListener(listener)
        // After the listener is removed, an idle cache leads to unsubscribing and dropping the
        // entry.
        unsubscribeIfIdle(ric)
    }

    fun removeBatchListener(ric: String, listener: CandleBatchListener) {
        candleCaches[ric]?.removeCandleListener(listener)
        unsubscribeIfIdle(ric)
    }

    fun shutdown() {
    }

    private fun resubscribeAll() {
        candleCaches.keys.forEach { ric ->
            subscribe(ric)
        }
    }

    private fun restoreSubscriptions() {
        subscribedRics.forEach { ric ->
            requestAllTimeFrames(ric)
        }
        // Cleared after the loop, so subscribe will send these instruments again.
        subscribedRics.clear()
    }

    private fun requestAllTimeFrames(ric: String) {
        // Only clears each frame's data; nothing is fetched here, and data returns when
        // ensureCandles next finds the timestamp missing.
        TimeFrame.values().forEach { timeFrame ->
            candleCaches[ric]?.clearFrame(timeFrame)
        }
    }

    /**
     * Unsubscribes from the given [ric] if no active listeners remain.
     */
    private fun unsubscribeIfIdle(ric: String) {
        val cache = candleCaches[ric] ?: return
        // Subscriptions are kept while the cache still reports it is not idle.
        if (!cache.isIdle()) return

        removeSubscription(ric)
    }

    /**
     * Removes the subscription for the given [ric] and cleans up its cache.
     */
    private fun removeSubscription(ric: String) {
        // An instrument missing from subscribedRics, for example after a socket reset, keeps its
        // cache, and no unsubscribe is sent.
        if (!subscribedRics.contains(ric)) return

        subscribedRics.remove(ric)
        appSocketClient.unsubscribe(ric)
        // Once removed, later quotes and fetch results for this instrument are dropped until a
        // listener recreates the entry.
        candleCaches.remove(ric)
    }

    private fun onErrors(errors: List<Error>?) {
    }

    private fun onFetchError(throwable: Throwable) {
    }

    @Deprecated(level = DeprecationLevel.WARNING, message = "This synthesized declaration should not be used directly")
    class CandleCacheProvider private constructor(
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val apiServiceProvider: Provider<TradingApiServices>,
        private val appSocketClient: Provider<QuoteSocketClient>,
    ) : Factory<RealtimeCandleCache> {
        /**
         * Each invoke resolves all three providers and builds a new RealtimeCandleCache, so
         * instances are shared only if the caller scopes them.
         */
        override fun invoke(): RealtimeCandleCache = newInstance(
            serverTimeProvider = serverTimeProvider.invoke(),
            apiServiceProvider = apiServiceProvider.invoke(),
            appSocketClient = appSocketClient.invoke(),
        )

        companion object {
            // Wraps the providers in a factory without resolving them.
            @JvmStatic
            fun create(
                serverTimeProvider: Provider<ServerTimeProvider>,
                apiServiceProvider: Provider<TradingApiServices>,
                appSocketClient: Provider<QuoteSocketClient>,
            ): Factory<RealtimeCandleCache> = CandleCacheProvider(
                serverTimeProvider = serverTimeProvider,
                apiServiceProvider = apiServiceProvider,
                appSocketClient = appSocketClient,
            )

            // Builds an instance directly from already resolved dependencies.
            @JvmStatic
            fun newInstance(
                serverTimeProvider: ServerTimeProvider,
                apiServiceProvider: TradingApiServices,
                appSocketClient: QuoteSocketClient,
            ): RealtimeCandleCache = RealtimeCandleCache(
                serverTimeProvider = serverTimeProvider,
                apiServiceProvider = apiServiceProvider,
                appSocketClient = appSocketClient,
            )
        }
    }

    companion object {
        /**
         * Aligns [date] to the start of its candle period based on [timeFrame].
         * Subtracts the modulo of the time frame's block size to snap down to the start of the interval.
         */
        fun alignToFrame(date: Date, timeFrame: TimeFrame): Date {
            val intervalMs = timeFrame.getBlockSizeInMillis()
            // Subtracting the remainder snaps down to the start of the block, for example 125000 -
            // (125000 % 60000) = 120000.
            val alignedTime = date.time - (date.time % intervalMs)
            return Date(alignedTime)
        }
    }
}
