package app.signals2

import app.assets.AssetSelectionManager
import app.logo.ServerTimeProvider
import app.signals.DorveMexRepository
import app.signals.openAt
import app.signals.remainingMs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The actual signal of the current asset: the first of its signals still open at server time.
 * Written: no file holds it; DorveMexPresenter2 calls it.
 */
class ActualRalmeVoUseCase(
    private val dorveMexRepository: DorveMexRepository,
    private val assetSelectionManager: AssetSelectionManager,
    private val serverTimeProvider: ServerTimeProvider,
    private val scope: CoroutineScope,
) {

    /** Loads the signals of the current asset, once one is selected. */
    suspend fun load() {
        val asset = assetSelectionManager.getCurrentAssetFlow().filterNotNull().first()
        dorveMexRepository.load(asset.ric)
    }

    fun refresh() {
        scope.launch { load() }
    }

    /** The state again each time the actual signal's time runs out, as ActiveSignalsSource's list does. */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun observe(): Flow<SignalState> = dorveMexRepository.signals().transformLatest { signals ->
        while (true) {
            val actual = signals.openAt(serverTimeProvider.currentTimeMillis())
            emit(actual?.let(::ActualRalmeVoState) ?: ActualRalmeVoNotFoundState)
            delay(actual?.remainingMs(serverTimeProvider.currentTimeMillis()) ?: break)
        }
    }
}
