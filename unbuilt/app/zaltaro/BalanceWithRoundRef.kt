/*
 * Exposes MoneyFormatter.mapBalanceWithRound as a (Long) -> String function; BalanceRoundRef calls
 * that same method.
 */
package app.zaltaro

import personal.callback.MoneyFormatter

internal class BalanceWithRoundRef(
    private val receiver: MoneyFormatter,
) : (Long) -> String {
    override fun invoke(p1: Long): String {
        return receiver.mapBalanceWithRound(p1)
    }
}
