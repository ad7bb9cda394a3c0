package cashier.deposit.bonus

import com.lorremex.trading.data.rest.api.response.jsonapi.DepositBonus

/**
 * A payment method's deposit bonus for an amount: the bonus of the highest tier the amount
 * reaches, in percent ([bonusAmount]), and the sum it adds, capped by the tier's limit
 * ([bonusLimit]). Written because no file holds it: the members CashierBonusResolver calls.
 */
class DepositBonusCalculator {

    private fun tierFor(amount: Long, bonuses: List<DepositBonus>): DepositBonus? =
        bonuses.filter { amount >= it.amount }.maxByOrNull { it.amount }

    fun bonusAmount(amount: Long, bonuses: List<DepositBonus>): Long = tierFor(amount, bonuses)?.bonus ?: 0L

    fun bonusLimit(amount: Long, bonuses: List<DepositBonus>): Long {
        val tier = tierFor(amount, bonuses) ?: return 0L
        val sum = amount * tier.bonus / 100
        return tier.limit?.let { sum.coerceAtMost(it) } ?: sum
    }
}
