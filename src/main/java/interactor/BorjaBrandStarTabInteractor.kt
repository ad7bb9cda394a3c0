package interactor

import app.remoteconfig.RemoteConfig
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.modules.brandstar.BrandStarPrefs

/** The Borja brand-star tab's brand stars: the running ones, read by [prepare]. */
class BorjaBrandStarTabInteractor(
    private val remoteConfig: RemoteConfig,
    private val runningBrandStars: () -> List<BrandStarAvailabilityData>,
    private val prefs: BrandStarPrefs,
) {
    private var brandStars: List<BrandStarAvailabilityData> = emptyList()

    fun prepare() {
        brandStars = runningBrandStars()
    }

    fun buildStatus(isWide: Boolean) = Status(brandStars, isWide)

    /** Keeps the newest brand star the tab shows as the last one seen. */
    fun load() {
        brandStars.lastOrNull()?.let { prefs.lastSeenBrandStarId = it.brandStarId }
    }

    /** Fetches the remote config, where the brand stars are listed. */
    suspend fun fetchBrandStars() = remoteConfig.fetchConfig()

    /** The brand stars shown, their cards side by side on a wide screen. */
    data class Status(val brandStars: List<BrandStarAvailabilityData>, val isWide: Boolean)
}
