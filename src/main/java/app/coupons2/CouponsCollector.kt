/*
 * Records every coupon the user has been shown as explored. It takes trading coupons in all four
 * states plus at most one cashier coupon and saves their distinct ids. It then tells the deposit
 * banner view model that its banner was shown.
 */
package app.coupons2

import ixvaVia.DepositBannerViewModel
import com.lorremex.trading.data.rest.api.response.Coupon

class CouponsCollector(
    private val tradingCouponsRepository: TradingCouponsRepository,
    private val cashierCouponsRepository: WelmeRixCoupons,
    private val exploredCouponsRepository: ExploredCouponsRepository,
    private val unseenDepositBannerUseCase: DepositBannerViewModel
) {

    fun markExplored(id: String) {
        exploredCouponsRepository.markCouponExplored(id)
    }

    fun collectCoupons() {
        val coupons = mutableListOf<Coupon>()
        coupons.addAll(tradingCouponsRepository.getActiveCoupons())
        coupons.addAll(tradingCouponsRepository.getPendingCoupons())
        coupons.addAll(tradingCouponsRepository.getFinishedCoupons())
        coupons.addAll(tradingCouponsRepository.getExpiredCoupons())

        // Added only when firstCurrentCoupon returns non-null.
        cashierCouponsRepository.firstCurrentCoupon()?.let(coupons::add)
        // The set drops ids that appear in more than one list.
        val couponsIds = coupons.map { it.coupon.id }.toSet()
        exploredCouponsRepository.saveExplored(couponsIds)
        // Runs after saving, even when no coupons were found.
        unseenDepositBannerUseCase.onBannerShown()
    }
}
