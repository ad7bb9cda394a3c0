/*
 * Keeps a cache of deposit coupons fed by a socket subscription and by on-demand loading, and
 * exposes only the first cached coupon, as a stream or a snapshot. The caller supplies the time
 * used to prune expired coupons.
 */
package app.coupons2

import com.lorremex.trading.data.rest.api.response.DepositCoupon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class WelmeRixCoupons(
    scope: CoroutineScope,
    couponsSocketObserver: CouponSubscriptions,
    private val couponsLoader: CouponsLoader
) {

    private val couponCache: CouponCollection<DepositCoupon> = CouponCollection(
        scope,
        "welcome_bonus_deposit",
        couponsSocketObserver.observeDepositCoupons(),
    )

    /**
     * Emits null whenever the cache holds no coupons.
     */
    val couponStream = couponCache.coupons.map { it.firstOrNull() }

    suspend fun loadCoupons() {
        val welcomeCoupons = couponsLoader.loadWelmeRixCoupons()
        couponCache.replaceMatchingCoupons(welcomeCoupons)
    }

    fun removeExpired(currentTime: Long) {
        couponCache.removeExpired(currentTime)
    }

    fun firstCurrentCoupon(): DepositCoupon? {
        // Reads the cache's current contents directly, without collecting the stream.
        return couponCache.currentCoupons.firstOrNull()
    }

}
