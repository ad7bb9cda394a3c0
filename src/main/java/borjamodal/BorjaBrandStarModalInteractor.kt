package borjamodal

import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData

/** The Borja brand-star modal's pages: every running brand star on a tablet, the newest on a phone. */
class BorjaBrandStarModalInteractor(
    private val runningBrandStars: () -> List<BrandStarAvailabilityData>,
) {
    fun getPages(isTablet: Boolean): List<BrandStarAvailabilityData> =
        runningBrandStars().let { if (isTablet) it else it.takeLast(1) }
}
