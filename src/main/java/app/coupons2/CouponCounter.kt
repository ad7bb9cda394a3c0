/*
 * Counts coupons the user has not yet explored and publishes that count as a state flow. Five
 * coupon sources are merged into one list, coupons whose ids are already explored are dropped, and
 * the remaining ids are compared against the live stream of explored ids. The count updates
 * whenever any source or the explored-id stream emits.
 */
package app.coupons2

import com.lorremex.trading.data.rest.api.response.Coupon
import controllers.BonusController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CouponCounter(
    override val scope: CoroutineScope,
    private val tradingCouponsRepository: TradingCouponsRepository,
    private val cashierCouponsRepository: WelmeRixCoupons,
    private val exploredCouponsRepository: ExploredCouponsRepository
) : BonusController {

    // The state flow is built once and shared by all readers.
    val unexploredCouponCount: StateFlow<Int> =
        getAllCoupons()
            .map { coupons -> coupons.map { it.coupon.id } }
            .combine(exploredCouponsRepository.exploredIdsStream) { couponIds, exploredIds ->
                (couponIds - exploredIds).size
            }
            .stateIn(scope, SharingStarted.Eagerly, 0)

    // Merges all coupon sources and drops the coupons already explored.
    fun getAllCoupons(): Flow<List<Coupon>> = combine(
        tradingCouponsRepository.commonCoupons,
        tradingCouponsRepository.depositCoupons,
        tradingCouponsRepository.riskFreeCommonCoupons,
        tradingCouponsRepository.riskFreeDepositCoupons,
        cashierCouponsRepository.couponStream
    ) { commonCoupons, depositCoupons, riskFreeCommonCoupons, riskFreeDepositCoupons, cashierCoupon ->
        buildList {
            // The four trading lists come first, followed by the optional cashier coupon.
            addAll(commonCoupons)
            addAll(depositCoupons)
            addAll(riskFreeCommonCoupons)
            addAll(riskFreeDepositCoupons)
            if (cashierCoupon != null) {
                add(cashierCoupon)
            }
        }
    }.map { coupons ->
        val exploredIds = exploredCouponsRepository.exploredIds
        coupons.filter { it.coupon.id !in exploredIds }
    }
}
