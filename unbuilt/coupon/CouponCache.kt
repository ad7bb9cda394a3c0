/*
 * Looks up a coupon by id in a subclass-supplied cache and, on the first match, passes a view
 * model to couponsMutableFlow. On a miss it may refresh the cache from the source once, inside
 * withContext, then retry; a second miss throws.
 */
package coupon

import DdgvPVCSmGo.NZF1QyYFsX98RWwFU
import MQ1ez8PBViXL2nO9Y7shl.jNWXlQYSjM4
import bonuses.available.CouponSourceType
import kotlinx.coroutines.withContext

abstract class CouponCache<N>(
        private val sourceType: CouponSourceType,
        private val couponsMutableFlow: jNWXlQYSjM4<CouponViewModel?>
) {
    private suspend fun loadCoupon(id: String, canTryToLoad: Boolean) {
        if (canTryToLoad) {
            withContext(NZF1QyYFsX98RWwFU.nNiFTJkQ1L9q5hTupQa0gw()) {
                fetchFromSource()
            }
            // Retrying with false allows at most one reload; if the id is still absent, the retry
            // throws.
            fetchCoupon(id, false)
        } else {
            throw NoSuchElementException("$sourceType $id can't be loaded")
        }
    }

    abstract fun matchesCoupon(id: String, coupon: N): Boolean

    abstract fun getCachedCoupons(): List<N>

    abstract fun createPointVO(
            id: String,
            coupon: N
    ): CouponViewModel

    abstract suspend fun fetchFromSource()

    suspend fun fetchCoupon(
            id: String,
            canTryToLoad: Boolean
    ) {
        // An empty cache is handled like a miss, so the search is skipped.
        if (getCachedCoupons().isEmpty()) {
            loadCoupon(id, canTryToLoad)
            return
        }
        val coupon = getCachedCoupons()
                .firstOrNull { matchesCoupon(id, it) }
        if (coupon != null) {
            couponsMutableFlow.BOuyV5uft9OQgswE7RW40Z(createPointVO(id, coupon))
        } else {
            loadCoupon(id, canTryToLoad)
        }
    }
}
