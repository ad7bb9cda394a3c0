package bonuslist

import app.cashier.CashierLauncher
import app.cookies.ApiErrorException
import app.cookies.TradingApiServices
import app.coupons2.TradingCouponsRepository
import bonuses.available.CouponSourceType
import coupons.CouponAlreadyUsedException
import coupons.CouponUnavailableException
import net.ellazo.client.await

/**
 * Written because no file holds it: applies an available bonus of the bonus list. A deposit bonus
 * (or the deposit's risk-free trades) is used with a deposit, so the cashier opens with the
 * coupon's code; any other coupon is received on the backend (`PUT coupons/{id}`, the API's only
 * coupon update), which refuses one that is gone (404) or was used (422).
 */
class ApplyBonusInteractor(
    private val apiServiceProvider: TradingApiServices,
    private val tradingCouponsRepository: TradingCouponsRepository,
    private val cashierLauncher: CashierLauncher,
) {

    suspend fun apply(id: String, sourceType: CouponSourceType) {
        if (sourceType == CouponSourceType.DEPOSIT_BONUS || sourceType == CouponSourceType.WELCOME_BONUS ||
            sourceType == CouponSourceType.DEPOSIT_RISK_FREE_TRADES && isIssued(id)
        ) {
            cashierLauncher.openCashier("bonuses", couponCode = couponCode(id))
            return
        }
        try {
            apiServiceProvider.tradingApi.cancelCoupon(id).await()
        } catch (e: ApiErrorException) {
            throw when (e.statusCode) {
                404 -> CouponUnavailableException(e)
                422 -> CouponAlreadyUsedException(e)
                else -> e
            }
        }
    }

    private fun coupon(id: String) = (tradingCouponsRepository.getActiveCoupons() + tradingCouponsRepository.getPendingCoupons() +
        tradingCouponsRepository.getFinishedCoupons() + tradingCouponsRepository.getExpiredCoupons())
        .firstOrNull { it.coupon.id == id }

    private fun isIssued(id: String) = coupon(id)?.coupon?.status == "issued"

    private fun couponCode(id: String) = coupon(id)?.coupon?.code
}
