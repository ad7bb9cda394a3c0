package bilaltab

import app.remoteconfig.RemoteConfig
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData

/** The Bilal brand-star tab's brand stars: the running ones, read when the tab starts. */
class BilalBrandStarTabInteractor(
    private val remoteConfig: RemoteConfig,
    private val runningBrandStars: () -> List<BrandStarAvailabilityData>,
) {
    /** Empty until [start], and again after [release]. */
    var pages: List<BrandStarAvailabilityData> = emptyList()
        private set

    fun start() {
        pages = runningBrandStars()
    }

    fun release() {
        pages = emptyList()
    }

    /** Fetches the remote config, where the brand stars are listed. */
    suspend fun fetchBrandStars() = remoteConfig.fetchConfig()
}
