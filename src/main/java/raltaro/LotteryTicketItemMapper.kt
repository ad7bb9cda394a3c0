/*
 * Turns lottery tickets into display items for the ticket list, with one builder for each ticket
 * stage. Every builder uses the ticket number both as the item id and as the argument of the
 * shared title translation. The builders differ in which of description, progress and image they
 * fill. Active and inactive items get an image URL from the lottery plus a fixed file name, while
 * activation items carry a turnover progress pair and no image.
 */
package raltaro

import resources.R
import localization.Translations
import android.content.Context
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import lottery.main.ui.LotteryTicketVO

class LotteryTicketItemMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val lotteryImageMapper: LotteryImageUrlBuilder,
) {

    /**
     * Resolved from the context on first access and cached after that, so the context must be able
     * to read resources when the first active or inactive item is built.
     */
    private val activatedFormat by lazy { context.getString(R.string.lotteryTicketActivatedFormat) }
    private val withdrawnFormat by lazy { context.getString(R.string.lotteryTicketWithdrawnFormat) }

    /**
     * Passes the lottery id and static version to the URL builder along with the file name;
     * callers vary only the file name.
     */
    private fun ticketImage(lotteryInfo: LotteryInfo, imageUrl: String): String {
        return lotteryImageMapper.buildUrl(
            lotteryId = lotteryInfo.id,
            imageUrl = imageUrl,
            staticVersion = lotteryInfo.staticVersion
        )
    }

    /**
     * Shows the ticket's turnover progress toward the activation target instead of a description
     * or image, and keeps the win label hidden.
     */
    fun createActivationItem(
        lotteryTicket: LotteryTicket,
        ticketActivationTurnover: Long,
        translations: Translations,
    ): LotteryTicketVO {
        return LotteryTicketVO(
            id = lotteryTicket.number.toString(),
            isWinLabelVisible = false,

            title = translations.format("lottery_ticket_title", lotteryTicket.number),
            description = null,
            progress = LotteryTicketVO.Progress(
                currentTurnover = lotteryTicket.turnover,
                targetTurnover = ticketActivationTurnover,
            ),
            ticketImageUrl = null,
        )
    }

    /**
     * Formats both amounts without a currency symbol and joins them with a slash, so 1500 and 5000
     * become the formatted 1500, then "/", then the formatted 5000.
     */
    fun formatTurnoverProgress(currentTurnover: Long, targetTurnover: Long): String {
        return moneyFormatter.formatNoSymbol(currentTurnover) + "/" +
                moneyFormatter.formatNoSymbol(targetTurnover)
    }

    fun createInactiveItem(
        lotteryInfo: LotteryInfo,
        lotteryTicket: LotteryTicket,
        translations: Translations,
    ): LotteryTicketVO {
        return LotteryTicketVO(
            id = lotteryTicket.number.toString(),
            isWinLabelVisible = false,

            title = translations.format("lottery_ticket_title", lotteryTicket.number),
            description = lotteryTicket.withdrawAt?.let {
                String.format(withdrawnFormat, dateFormatter.formatMediumDate(it))
            } ?: translations.format("lottery_ticket_info_lottery_ended"),
            progress = null,
            ticketImageUrl = ticketImage(
                lotteryInfo = lotteryInfo,
                imageUrl = "ticket_inactive.png",
            ),
        )
    }

    fun createActiveItem(
        lotteryInfo: LotteryInfo,
        lotteryTicket: LotteryTicket,
        translations: Translations,
    ): LotteryTicketVO {
        return LotteryTicketVO(
            id = lotteryTicket.number.toString(),
            isWinLabelVisible = lotteryTicket.status == "won",

            title = translations.format("lottery_ticket_title", lotteryTicket.number),
            description = lotteryTicket.activatedAt?.let {
                String.format(activatedFormat, dateFormatter.formatMediumDate(it))
            },
            progress = null,
            ticketImageUrl = ticketImage(
                lotteryInfo = lotteryInfo,
                imageUrl = "ticket_active.png",
            )
        )
    }
}
