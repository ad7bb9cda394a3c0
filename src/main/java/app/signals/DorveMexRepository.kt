package app.signals

import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.runningFold

/**
 * The trading signals of the asset last loaded: as the signals' route gave them, then, while
 * observed, each one that the socket's trading_signals topic pushes for that asset, newest first.
 * Written: no file holds it; ActiveSignalsSource and ActualRalmeVoUseCase read it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DorveMexRepository internal constructor(
    private val signalRestClient: SignalRestClient,
    private val signalCache: SignalCache,
) {
    private val loaded = MutableStateFlow<Pair<String, List<Signal>>?>(null)

    fun signals(): Flow<List<Signal>> = loaded.filterNotNull().flatMapLatest { (assetRic, signals) ->
        signalCache.observeSignals(assetRic).runningFold(signals) { current, pushed -> listOf(pushed) + current.filterNot { it.id == pushed.id } }
    }

    suspend fun load(assetRic: String) {
        loaded.value = assetRic to signalRestClient.fetchSignals(assetRic)
    }
}
