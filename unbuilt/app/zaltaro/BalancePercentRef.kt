package app.zaltaro

import personal.callback.MoneyFormatter

/**
 * Formats a Float through MoneyFormatter.mapPercent, not through ZenviLiaStateMapper.mapPercent.
 */
internal class BalancePercentRef(
    private val receiver: MoneyFormatter,
) : (Float) -> String {
    override fun invoke(p1: Float): String {
        return receiver.mapPercent(p1)
    }
}
