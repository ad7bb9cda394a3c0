package alerts

import bonuses.available.CouponSourceType
import com.lorremex.trading.R

/**
 * Written because no file holds it: the warning that the bonus's declension screen shows before a
 * coupon is declined; a deposit's coupon says that the deposit then comes without it.
 */
class DeclensionAlertUseCase {

    fun map(source: CouponSourceType): Int = when (source) {
        CouponSourceType.DEPOSIT_BONUS, CouponSourceType.WELCOME_BONUS, CouponSourceType.DEPOSIT_RISK_FREE_TRADES ->
            R.string.bonus_decline_deposit_alert
        CouponSourceType.BONUS, CouponSourceType.RISK_FREE_TRADES, CouponSourceType.TOURNAMENT_PRESENT ->
            R.string.bonus_decline_alert
    }
}
