package app.cashier.bonus

import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData

/**
 * The bonus of a risk-free-trades coupon for a deposit: its percent once the deposit reaches the
 * coupon's minimum, and that minimum. Written because no file holds it (the DI hands it to
 * CouponBonusCalculator).
 */
class CashierDepositRiscFreeTrades {

    fun bonus(amount: Long, coupon: DepositRiskFreeTradesCouponData): Long =
        if (amount >= coupon.minDepositAmount) coupon.bonus else 0L

    fun minDeposit(coupon: DepositRiskFreeTradesCouponData): Long = coupon.minDepositAmount
}
