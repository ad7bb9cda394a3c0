package interactors

import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.modules.brandstar.BrandStarPrefs

/** What the Bilal brand-star modal shows: the newest running brand star, kept as shown with the time. */
class BilalBrandStarModalInteractor(
    private val runningBrandStars: () -> List<BrandStarAvailabilityData>,
    private val prefs: BrandStarPrefs,
) {
    /** Null while the modal is not available. */
    fun getState(isModalAvailable: Boolean): BrandStarAvailabilityData? {
        if (!isModalAvailable) return null
        val brandStar = runningBrandStars().lastOrNull() ?: return null
        prefs.lastShownModalsWithTimestamp += brandStar.brandStarId to System.currentTimeMillis()
        return brandStar
    }
}
