/*
 * Turns a LotteryInfo into the list of titled dates shown for a lottery: always five entries in a
 * fixed order, ending with the prize draw. Every date goes through the same medium-date,
 * short-time formatter, so only the titles differ in where they come from.
 */
package app.lottery.ui

import app.datetime.DateFormatter
import localization.Translations
import app.resources.R
import app.text.fromResId
import app.text.fromString
import com.lorremex.trading.data.types.lottery.LotteryInfo
import lottery.main.ui.LotteryDateVO as LotteryDate

internal class LotteryDatesMapper(
    private val dateFormatter: DateFormatter,
) {
    /**
     * The list order is the display order. The first four titles are text formatted from
     * translation keys and wrapped with fromString. The draw title instead wraps a string resource
     * id through fromResId, so its text comes from app resources rather than from the passed
     * translations.
     */
    fun map(lotteryInfo: LotteryInfo, translations: Translations): List<LotteryDate> =
        listOf(
            LotteryDate(
                title = fromString(translations.format("lottery_dates_start")),
                date = dateFormatter.formatMediumDateShortTime(lotteryInfo.registrationStartAt),
            ),
            LotteryDate(
                title = fromString(translations.format("lottery_dates_activation_start")),
                date =
                    dateFormatter.formatMediumDateShortTime(lotteryInfo.ticketActivationStartAt),
            ),
            LotteryDate(
                title = fromString(translations.format("lottery_dates_issue_end")),
                date = dateFormatter.formatMediumDateShortTime(lotteryInfo.ticketIssueEndAt),
            ),
            LotteryDate(
                title = fromString(translations.format("lottery_dates_activation_end")),
                date = dateFormatter.formatMediumDateShortTime(lotteryInfo.ticketActivationEndAt),
            ),
            LotteryDate(
                title = fromResId(R.string.lottery_dates_draw),
                date = dateFormatter.formatMediumDateShortTime(lotteryInfo.prizeDrawAt),
            ),
        )
}
