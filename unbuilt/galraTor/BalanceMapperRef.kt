/*
 * Adapts MoneyFormatter into a (Long) -> String function that delegates to mapBalance.
 */
package galraTor

import app.money.MoneyFormatter

private class BalanceMapperRef(
	private val formatter: MoneyFormatter
) : (Long) -> String {
	override fun invoke(balance: Long) = formatter.mapBalance(balance)
}
