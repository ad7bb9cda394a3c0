package bonuslist

import app.cookies.TradingApiServices
import app.coupons2.TradingCouponsRepository
import bonuses.available.CouponSourceType
import net.ellazo.client.await

/**
 * Written because no file holds it (DeclensionBonusPresenter names it by a scrambled name): declines
 * the user's coupon [bonusId] on the backend (`DELETE coupons/{id}`) and reloads the coupons, so the
 * bonus list drops it.
 */
class BonusDeclensionInteractor(
    private val apiServiceProvider: TradingApiServices,
    private val tradingCouponsRepository: TradingCouponsRepository,
) {
    suspend fun fetch(bonusId: String, source: CouponSourceType) {
        apiServiceProvider.tradingApi.deleteCoupon(bonusId).await()
        tradingCouponsRepository.loadCoupons()
    }
}
