package bonuslist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.coupons2.TradingCouponsRepository
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import bonuses.available.BonusAvailability
import bonuses.available.BonusItem
import bonuses.available.CouponSourceType
import bonuses.available.LimitedContent
import com.lorremex.trading.R
import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import jalnoLor.ActiveBonusController
import jalnoLor.ActiveRiskFreeTradesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Written because no file holds it: the bonus list's available bonuses, the user's trading coupons
 * ([TradingCouponsRepository]) as rows; a coupon's row shows what it gives and the share of its
 * validity that is left. Bonuses and risk-free trades are applied on the list, the deposit ones
 * take the user to a deposit. [load] also reloads the active bonus and risk-free trades, which the
 * list's active part shows (di/Composer hands the list's interactor both).
 */
class CouponsPresentsState(
    private val context: Context,
    private val tradingCouponsRepository: TradingCouponsRepository,
    private val activeBonusRepository: ActiveBonusController,
    private val activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
    private val serverTimeProvider: ServerTimeProvider,
    private val moneyFormatter: MoneyFormatter,
    private val timerFormatter: TimerFormatter,
) {

    val bonuses: Flow<List<BonusItem>> = combine(
        tradingCouponsRepository.commonCoupons,
        tradingCouponsRepository.depositCoupons,
        tradingCouponsRepository.riskFreeCommonCoupons,
        tradingCouponsRepository.riskFreeDepositCoupons,
    ) { common, deposit, riskFree, riskFreeDeposit ->
        (common + deposit + riskFree + riskFreeDeposit).map(::toBonusItem)
    }

    suspend fun load() {
        tradingCouponsRepository.loadCoupons()
        activeBonusRepository.loadBonus()
        activeRiskFreeTradesRepository.refreshActiveRiskFreeTrades()
    }

    private fun toBonusItem(coupon: Coupon): BonusItem {
        val (sourceType, name, value) = when (coupon) {
            is CommonCoupon -> if (coupon.coupon.type == Coupon.Type.RISK_FREE_TRADES_TYPE) {
                Triple(CouponSourceType.RISK_FREE_TRADES, R.string.bonus_list_risk_free_trades, moneyFormatter.formatSmart(coupon.data.amount))
            } else {
                Triple(CouponSourceType.BONUS, R.string.bonus_list_bonus, "+ " + moneyFormatter.formatNoSymbol(coupon.data.amount))
            }
            is DepositCoupon -> Triple(
                CouponSourceType.DEPOSIT_BONUS, R.string.bonus_list_deposit_bonus,
                "+ ${coupon.data.minByOrNull { it.amount }?.bonus ?: 0}%",
            )
            is DepositRiskFreeTradesCoupon -> Triple(
                CouponSourceType.DEPOSIT_RISK_FREE_TRADES, R.string.bonus_list_deposit_risk_free_trades, "+ ${coupon.data.bonus}%",
            )
            else -> error("Unsupported coupon type: ${coupon.coupon.type}")
        }
        val isDeposit = sourceType == CouponSourceType.DEPOSIT_BONUS ||
            (sourceType == CouponSourceType.DEPOSIT_RISK_FREE_TRADES && coupon.coupon.status == Coupon.Status.ISSUED_COUPON_STATUS)
        val leverage = (coupon as? CommonCoupon)?.takeIf { sourceType == CouponSourceType.RISK_FREE_TRADES }?.data?.leverage
        return BonusItem(
            id = coupon.coupon.id,
            sourceType = sourceType,
            name = name,
            background = ColorDrawable(ContextCompat.getColor(context, R.color.bonus_list_available_background)),
            descriptionContent = value,
            description = leverage?.let { context.getString(R.string.bonus_list_leverage, it) },
            infoAvailable = true,
            actionText = if (isDeposit) R.string.bonus_list_deposit else R.string.bonus_list_apply,
            actionLoading = false,
            // A received coupon is in use already.
            actionEnabled = coupon.coupon.status == Coupon.Status.ISSUED_COUPON_STATUS,
            availability = BonusAvailability.LIMITED,
            content = limitedContent(coupon),
        )
    }

    /** The share of the coupon's validity that is left, in percent, and the time left. */
    private fun limitedContent(coupon: Coupon): LimitedContent {
        val total = coupon.coupon.validTo.time - coupon.coupon.createdAt.time
        val left = coupon.coupon.validTo.time - serverTimeProvider.currentTimeMillis()
        val progress = if (total > 0) (left.coerceIn(0, total) * 100 / total).toInt() else 0
        return LimitedContent(progress = progress, progressText = timerFormatter.format(left))
    }
}
