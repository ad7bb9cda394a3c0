package app.coupons2

import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Written because no file holds it (di/Composer builds it as WelmeRixCoupons is built): the user's
 * coupons of the trading tools, one [CouponCollection] a coupon type, as the backend lists them
 * ([loadCoupons]) and the sockets push them. The four lists come in the order that CouponCounter
 * reads them: bonuses, deposit bonuses, risk-free trades, risk-free trades of a deposit;
 * CouponsCollector reads the same four through its getActive/Pending/Finished/ExpiredCoupons
 * names, but the lists split the coupons by type, not by state.
 */
class TradingCouponsRepository(
    scope: CoroutineScope,
    couponsSocketObserver: CouponSubscriptions,
    private val couponsLoader: CouponsLoader,
) {
    private val commonCache = CouponCollection<CommonCoupon>(
        scope, Coupon.Type.BONUS_TYPE, couponsSocketObserver.observeCommonCoupons(),
    )
    private val depositCache = CouponCollection<DepositCoupon>(
        scope, Coupon.Type.BONUS_DEPOSIT_TYPE, couponsSocketObserver.observeDepositCoupons(),
    )
    private val riskFreeCommonCache = CouponCollection<CommonCoupon>(
        scope, Coupon.Type.RISK_FREE_TRADES_TYPE, couponsSocketObserver.observeCommonCoupons(),
    )
    private val riskFreeDepositCache = CouponCollection<DepositRiskFreeTradesCoupon>(
        scope, Coupon.Type.DEPOSIT_RISK_FREE_TRADES_TYPE, couponsSocketObserver.observeDepositRiskFreeTradesCoupons(),
    )

    val commonCoupons: Flow<List<CommonCoupon>> = commonCache.coupons
    val depositCoupons: Flow<List<DepositCoupon>> = depositCache.coupons
    val riskFreeCommonCoupons: Flow<List<CommonCoupon>> = riskFreeCommonCache.coupons
    val riskFreeDepositCoupons: Flow<List<DepositRiskFreeTradesCoupon>> = riskFreeDepositCache.coupons

    /** Replaces each list with the backend's; a failed load leaves them as they were. */
    suspend fun loadCoupons() {
        val coupons = couponsLoader.loadTradingCoupons()
        commonCache.replaceMatchingCoupons(coupons)
        depositCache.replaceMatchingCoupons(coupons)
        riskFreeCommonCache.replaceMatchingCoupons(coupons)
        riskFreeDepositCache.replaceMatchingCoupons(coupons)
    }

    fun getActiveCoupons(): List<Coupon> = commonCache.currentCoupons

    fun getPendingCoupons(): List<Coupon> = depositCache.currentCoupons

    fun getFinishedCoupons(): List<Coupon> = riskFreeCommonCache.currentCoupons

    fun getExpiredCoupons(): List<Coupon> = riskFreeDepositCache.currentCoupons
}
