/*
 * Builds the text of three lottery rules paragraphs from a DortaVioState. The first two fill
 * translation templates with dates and money amounts formatted by the injected formatters. The
 * third is a fixed string resource read through the Context, so it ignores the state.
 */
package dortavio

import android.content.Context
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import resources.R

class DortaVioMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val dateFormatter: DateFormatter
) {
    /**
     * The value order must match each template's placeholders: text2 takes deposit, turnover,
     * issue end, activation end, then the draw date with its time. The activation end date is used
     * in both templates.
     */
    fun map(state: DortaVioState): DortaVioUiState {
        val translations = state.translations
        return DortaVioUiState(
            text1 = translations.format(
                "lottery_rules_text_1_ph",
                dateFormatter.formatFullDate(state.registrationStartDate),
                dateFormatter.formatFullDate(state.ticketActivationEndDate)
            ),
            text2 = translations.format(
                "lottery_rules_text_2_ph",
                moneyFormatter.formatNoSymbol(state.deposit),
                moneyFormatter.formatNoSymbol(state.turnover),
                dateFormatter.formatFullDate(state.ticketIssueEndDate),
                dateFormatter.formatFullDate(state.ticketActivationEndDate),
                dateFormatter.formatMediumDateShortTime(state.prizeDrawDate)
            ),
            text3 = context.getString(R.string.dortaVioThirdParagraph)
        )
    }
}
