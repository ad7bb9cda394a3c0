package cashier.deposit.bonus

import app.cashier.bonus.CashierDepositRiscFreeTrades
import com.lorremex.trading.data.types.CouponData
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData

/**
 * An activated coupon's bonus for a deposit amount, for general coupons (tiers of amount and
 * percent, through [BonusCalculator]) and risk-free-trades coupons. Written because no file holds
 * it: the members that CashierBonusResolver and the coupon screen's CouponViewModel call.
 */
class CouponBonusCalculator(
    private val generalCouponBonusCalculator: BonusCalculator,
    private val depositRiskFreeTradesCouponBonusCalculator: CashierDepositRiscFreeTrades,
) {

    private fun general(data: List<CouponData>) = data.filterIsInstance<GeneralCouponData>()

    private fun riskFree(data: List<CouponData>) = data.filterIsInstance<DepositRiskFreeTradesCouponData>().firstOrNull()

    /** The bonus percent the amount earns (0 below every tier). */
    fun bonusAmount(amount: Long, data: List<CouponData>): Long {
        riskFree(data)?.let { return depositRiskFreeTradesCouponBonusCalculator.bonus(amount, it) }
        val coupons = general(data)
        return if (coupons.isEmpty()) 0L else generalCouponBonusCalculator.matchingCouponBonus(amount, coupons)
    }

    /** The bonus sum the amount earns. */
    fun bonusLimit(amount: Long, data: List<CouponData>): Long {
        riskFree(data)?.let { return amount * depositRiskFreeTradesCouponBonusCalculator.bonus(amount, it) / 100 }
        val coupons = general(data)
        return if (coupons.isEmpty()) 0L else generalCouponBonusCalculator.calculatePercentBonus(amount, coupons)
    }

    /** The coupon screen's bonus percent for the amount. */
    fun maxBonus(amount: Long, data: List<CouponData>): Long = bonusAmount(amount, data)

    /** The deposit the coupon asks for: the tier the amount reaches, else the lowest. */
    fun bonus(amount: Long, data: List<CouponData>): Long {
        riskFree(data)?.let { return depositRiskFreeTradesCouponBonusCalculator.minDeposit(it) }
        val coupons = general(data)
        return if (coupons.isEmpty()) 0L else generalCouponBonusCalculator.findBestCouponAmount(amount, coupons)
    }
}
