package app.coupons2

/**
 * Written because no file holds it (di/Composer builds it over [ExploredCouponsPrefs]): the coupons
 * that the user has seen; CouponsCollector marks them as the bonus list shows them.
 */
class ExploredCouponsRepository(private val exploredCouponsPrefs: ExploredCouponsPrefs) {

    fun markCouponExplored(id: String) {
        exploredCouponsPrefs.exploredIds = exploredCouponsPrefs.exploredIds + id
    }

    fun saveExplored(ids: Set<String>) {
        exploredCouponsPrefs.exploredIds = exploredCouponsPrefs.exploredIds + ids
    }
}
