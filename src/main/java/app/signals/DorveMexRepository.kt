package app.signals

import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trading signals of the asset last loaded, as the signals' route gave them. Written: no file
 * holds it; ActiveSignalsSource and ActualRalmeVoUseCase read it.
 */
class DorveMexRepository internal constructor(
    private val signalRestClient: SignalRestClient,
) {
    private val signalsState = MutableStateFlow<List<Signal>>(emptyList())

    fun signals(): Flow<List<Signal>> = signalsState

    suspend fun load(assetRic: String) {
        signalsState.value = signalRestClient.fetchSignals(assetRic)
    }
}
