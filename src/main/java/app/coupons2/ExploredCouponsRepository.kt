package app.coupons2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Written because no file holds it (di/Composer builds it over [ExploredCouponsPrefs]): the coupons
 * that the user has seen; CouponsCollector marks them as the bonus list shows them, and
 * CouponCounter counts the others ([exploredIds], [exploredIdsStream]).
 */
class ExploredCouponsRepository(private val exploredCouponsPrefs: ExploredCouponsPrefs) {

    private val exploredIdsState = MutableStateFlow(exploredCouponsPrefs.exploredIds)

    val exploredIds: Set<String> get() = exploredIdsState.value

    /** The explored ids now and after each change. */
    val exploredIdsStream: StateFlow<Set<String>> = exploredIdsState

    fun markCouponExplored(id: String) {
        saveExplored(setOf(id))
    }

    fun saveExplored(ids: Set<String>) {
        exploredCouponsPrefs.exploredIds = exploredCouponsPrefs.exploredIds + ids
        exploredIdsState.value = exploredCouponsPrefs.exploredIds
    }
}
