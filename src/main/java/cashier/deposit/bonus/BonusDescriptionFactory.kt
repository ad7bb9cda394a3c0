/*
 * Turns bonus figures into AvailabilityResult values for display, pairing raw amounts with text
 * built from localized strings and the money formatter. All resource strings are read once from
 * the Context at construction, so the builders only format. The deposit, coupon and risk-free
 * builders fill the same positional slots from different sources. The zero-bonus result is built
 * once on first use, cached, and handed out as a copy carrying the reset label.
 */
package cashier.deposit.bonus

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import deposit.AvailabilityResult
import Formatters.Formatters

import android.content.Context

import com.lorremex.trading.data.types.CashierDepositRiscFreeTrades
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData

class BonusDescriptionFactory(
    context: Context,
    private val moneyFormatter: Formatters
) {

    companion object {
        /**
         * Lives in the companion, so it takes the factory explicitly to reach its private fields.
         * Every amount is zero, and the last argument is passed as false, which the other builders
         * leave at its default.
         */
        private fun createNoBonus(factory: BonusDescriptionFactory): AvailabilityResult {
            val bonusAmount = 0L
            return AvailabilityResult(
                "without_bonus",
                factory.moneyFormatter.formatPrimary(0L),
                0L,
                factory.depositBonusFormat.format(bonusAmount),
                factory.moneyFormatter.formatPrimary(0L),
                0L,
                factory.couponFormat.format(bonusAmount),
                factory.moneyFormatter.formatPrimary(0L),
                factory.noneLabel,
                false
            )
        }
    }

    private val noneLabel: String = context.getString(ResourceIds5.noBonusLabel)
    private val bonusLabel: String = context.getString(ResourceIds5.bonusLabel)
    private val depositBonusFormat: String = context.getString(ResourceIds5.depositBonusFormat)
    private val couponFormat: String = context.getString(ResourceIds5.couponBonusFormat)
    private val rftBonusFormat: String = context.getString(ResourceIds5.riskFreeBonusFormat)
    private val sumLimitFormat: String = context.getString(ResourceIds5.sumLimitFormat)
    private val rftLimitFormat: String = context.getString(ResourceIds5.riskFreeLimitFormat)
    private val resetLabel: String = context.getString(ResourceIds5.resetLabel)

    /**
     * Deferred, so createNoBonus runs only after every format and label field above has been read,
     * and only once per factory.
     */
    private val noBonusLazy = lazy { createNoBonus(this) }

    private val getNoBonus: AvailabilityResult
        get() = noBonusLazy.value

    private fun sumLimitLabel(rftCoupon: DepositRiskFreeTradesCouponData, amount: Long): String? {
        val sumLimit = rftCoupon.sumLimit
        // Only a non-null limit that the amount reaches yields a label: with sumLimit 500, amount
        // 700 gives the formatted limit and amount 300 gives null.
        if (sumLimit != null && sumLimit <= amount) {
            return sumLimitFormat.format(moneyFormatter.formatPrimary(sumLimit))
        }
        return null
    }

    /**
     * The coupon slots are zero and the label is noneLabel, marking a deposit bonus with no
     * coupon.
     */
    fun buildDepositBonus(bonusType: String, depositBonus: Long, depositBonusAmount: Long): AvailabilityResult {
        return AvailabilityResult(
            bonusType,
            moneyFormatter.formatPrimary(0L),
            depositBonusAmount,
            depositBonusFormat.format(depositBonus),
            moneyFormatter.formatPrimary(depositBonusAmount),
            0L,
            couponFormat.format(0),
            moneyFormatter.formatPrimary(0L),
            noneLabel
        )
    }

    fun buildCouponBonus(
        bonusType: String,
        depositBonus: Long,
        depositBonusAmount: Long,
        couponBonus: Long,
        couponBonusAmount: Long
    ): AvailabilityResult {
        return AvailabilityResult(
            bonusType,
            moneyFormatter.formatPrimary(0L),
            depositBonusAmount,
            depositBonusFormat.format(depositBonus),
            moneyFormatter.formatPrimary(depositBonusAmount),
            couponBonusAmount,
            couponFormat.format(couponBonus),
            moneyFormatter.formatPrimary(couponBonusAmount),
            bonusLabel
        )
    }

    fun buildRiskFreeBonus(
        bonusType: String,
        amount: Long,
        depositBonus: Long, depositBonusAmount: Long, rftCoupon: DepositRiskFreeTradesCouponData,
        rft: CashierDepositRiscFreeTrades
    ): AvailabilityResult {
        // The coupon slots carry risk-free trade data instead: rft.totalAmount as the amount, the
        // coupon's bonus through rftBonusFormat, and text combining rft.limit with the formatted
        // rft.amount. sumLabel is set only when sumLimitLabel finds the limit reached.
        return AvailabilityResult(
            bonusType,
            moneyFormatter.formatPrimary(0L),
            depositBonusAmount,
            depositBonusFormat.format(depositBonus),
            moneyFormatter.formatPrimary(depositBonusAmount),
            rft.totalAmount,
            rftBonusFormat.format(rftCoupon.bonus),
            rftLimitFormat.format(rft.limit, moneyFormatter.formatPrimary(rft.amount)),
            bonusLabel,
            sumLabel = sumLimitLabel(rftCoupon, amount)
        )
    }

    fun buildLabelledNoBonus(): AvailabilityResult {
        // copy leaves the cached instance unchanged, so repeated calls share it and only the
        // returned value carries resetLabel.
        return getNoBonus.copy(sumLabel = resetLabel)
    }
}
