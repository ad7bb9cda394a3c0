package app.lottery.state

import app.datetime.DateFormatter
import app.money.MoneyFormatter
import app.text.TextSource
import app.text.resWithArgs
import com.lorremex.trading.R
import lottery.guide.GuideState

/**
 * Written because no file holds it: the lottery guide's steps, with the ticket price, the turnover
 * that activates a ticket and the prize draw's date filled in.
 */
class UiStateMapper(
    private val moneyFormatter: MoneyFormatter,
    private val dateFormatter: DateFormatter,
) {
    fun map(state: GuideState): List<TextSource> = listOf(
        R.string.lottery_guide_step_1.resWithArgs(moneyFormatter.formatNoSymbol(state.ticketPrice)),
        R.string.lottery_guide_step_2.resWithArgs(moneyFormatter.formatNoSymbol(state.ticketActivationTurnover)),
        R.string.lottery_guide_step_3.resWithArgs(dateFormatter.formatMediumDateShortTime(state.prizeDrawAt)),
    )
}
