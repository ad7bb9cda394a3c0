package app.preloading

import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import kotlinx.coroutines.flow.Flow
import services.StatefulService.AssetsLoadingState

/**
 * The assets' background loading: [preload] loads them again unless they are loaded or loading, or after a
 * [stop] (the user channel connected again: what was preloaded may be stale); [ric] follows its state.
 */
class AsyncPreloadingUseCase(private val assetRepository: AssetRepository) {

    @Volatile
    private var stopped = false

    fun preload() {
        if (stopped) {
            stopped = false
            assetRepository.reloadAssets()
        } else {
            assetRepository.reload()
        }
    }

    fun ric(): Flow<AssetsLoadingState> = assetRepository.stateFlow

    /** Ends this round of preloading: the next [preload] loads the assets anew. */
    fun stop() {
        stopped = true
    }
}
