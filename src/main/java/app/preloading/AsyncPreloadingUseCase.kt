package app.preloading

import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import kotlinx.coroutines.flow.Flow
import services.StatefulService.AssetsLoadingState

/** The assets' background loading: [preload] loads them again unless they are loaded or loading; [ric] follows its state. */
class AsyncPreloadingUseCase(private val assetRepository: AssetRepository) {

    fun preload() = assetRepository.reload()

    fun ric(): Flow<AssetsLoadingState> = assetRepository.stateFlow
}
