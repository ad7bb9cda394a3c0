package app.lottery.state

import android.content.Context
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import com.lorremex.trading.R
import lottery.guide.GuideState

/**
 * Written because no file holds it: the lottery guide's steps, with the ticket price, the turnover
 * that activates a ticket and the prize draw's date filled in.
 */
class UiStateMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val dateFormatter: DateFormatter,
) {
    fun map(state: GuideState): List<String> = listOf(
        context.getString(R.string.lottery_guide_step_1, moneyFormatter.formatNoSymbol(state.ticketPrice)),
        context.getString(R.string.lottery_guide_step_2, moneyFormatter.formatNoSymbol(state.ticketActivationTurnover)),
        context.getString(R.string.lottery_guide_step_3, dateFormatter.formatMediumDateShortTime(state.prizeDrawAt)),
    )
}
