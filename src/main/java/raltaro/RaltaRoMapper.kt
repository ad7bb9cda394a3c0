/*
 * Builds the whole ticket screen from a ticket state: the item list, the tab text, the empty-state
 * title and text, and the action button label. Each ticket's status selects one of the three item
 * builders, and tickets with other statuses are dropped. The tab and empty-state texts depend on
 * the selected ticket type. The ticket price is formatted once, without a symbol, to fill the
 * activation empty text.
 */
package raltaro

import localization.Translations
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import com.lorremex.trading.modules.lottery.LotteryTicketType
import lottery.main.ui.LotteryTicketVO

class RaltaRoMapper(
    private val moneyFormatter: MoneyFormatter,
    private val raltaRoMapper: LotteryTicketItemMapper,
) {

    /**
     * The when has no else branch, so a new ticket type will not compile until it is given a text
     * here.
     */
    private fun ticketTypeText(type: LotteryTicketType, translations: Translations): String {
        return when (type) {
            is LotteryTicketType.Activating -> translations.format("lottery_ticket_text")
            is LotteryTicketType.Active -> translations.format("lottery_all_tickets_active_text")
            is LotteryTicketType.Deactivated -> translations.format("lottery_all_tickets_inactive_text")
        }
    }

    private fun emptyTitleText(type: LotteryTicketType, translations: Translations): String {
        return when (type) {
            is LotteryTicketType.Activating -> translations.format("lottery_all_tickets_activation_empty_title")
            is LotteryTicketType.Active -> translations.format("lottery_all_tickets_active_empty_title")
            is LotteryTicketType.Deactivated -> translations.format("lottery_all_tickets_inactive_empty_title")
        }
    }

    /**
     * Builds every item against the same lottery and its activation turnover target. The output
     * keeps the input order, minus the dropped tickets.
     */
    private fun ticketItems(state: TicketState, translations: Translations): List<LotteryTicketVO> {
        return state.tickets.mapNotNull {
            ticketItem(
                lotteryInfo = state.lotteryInfo,
                lotteryTicket = it,
                translations = translations,
                turnover = state.lotteryInfo.ticketActivationTurnover,
            )
        }
    }

    // Tickets with an unrecognised status are left out of the list.
    private fun ticketItem(
        lotteryInfo: LotteryInfo,
        lotteryTicket: LotteryTicket,
        turnover: Long,
        translations: Translations,
    ): LotteryTicketVO? {
        // "activated" and "won" share the active builder, which shows the win label only for
        // "won". "activation" and "issued" both become progress items toward the activation
        // turnover. Matching is exact and case-sensitive, so a status of "Won" falls to null.
        return when (lotteryTicket.status) {
            "activated" -> raltaRoMapper.createActiveItem(
                lotteryInfo = lotteryInfo,
                lotteryTicket = lotteryTicket,
                translations = translations
            )
            "won" -> raltaRoMapper.createActiveItem(
                lotteryInfo = lotteryInfo,
                lotteryTicket = lotteryTicket,
                translations = translations
            )
            "activation" -> raltaRoMapper.createActivationItem(
                lotteryTicket = lotteryTicket,
                ticketActivationTurnover = turnover,
                translations = translations
            )
            "issued" -> raltaRoMapper.createActivationItem(
                lotteryTicket = lotteryTicket,
                ticketActivationTurnover = turnover,
                translations = translations
            )
            "deactivated" -> raltaRoMapper.createInactiveItem(
                lotteryInfo = lotteryInfo,
                lotteryTicket = lotteryTicket,
                translations = translations
            )
            else -> null
        }
    }

    /**
     * Returns null for an activating type whose hasPriceText() is false, so that empty state has a
     * title but no text.
     */
    private fun emptyText(
        type: LotteryTicketType,
        translations: Translations,
        priceForTicketText: String,
    ): String? {
        return when {
            // The formatted ticket price fills the placeholder of the activation empty text.
            type is LotteryTicketType.Activating && type.hasPriceText() -> translations.format("lottery_all_tickets_activation_empty_text_ph", priceForTicketText)
            type is LotteryTicketType.Active -> translations.format("lottery_all_tickets_active_empty_text")
            type is LotteryTicketType.Deactivated -> translations.format("lottery_all_tickets_inactive_empty_text")
            else -> null
        }
    }

    /**
     * The price is formatted on every call, even when the empty text ends up not using it.
     */
    fun map(state: TicketState): TicketsVO {

        val translations = state.translations
        val priceForTicket =
            moneyFormatter.formatNoSymbol(state.lotteryInfo.ticketPrice)

        return TicketsVO(
            items = ticketItems(
                state = state,
                translations = translations
            ),
            ticketType = state.ticketType,
            ticketTypeText = ticketTypeText(
                type = state.ticketType,
                translations = translations
            ),
            emptyTitle = emptyTitleText(
                type = state.ticketType,
                translations = translations
            ),
            emptyText = emptyText(
                type = state.ticketType,
                translations = translations,
                priceForTicketText = priceForTicket
            ),
            actionButtonText = translations.format(
                "lottery_get_tickets_button"
            ),
        )
    }

    /**
     * Forwards to the item mapper so progress text uses the same symbol-less money format as the
     * items.
     */
    fun formatProgress(currentTurnover: Long, targetTurnover: Long): String {
        return raltaRoMapper.formatTurnoverProgress(currentTurnover, targetTurnover)
    }
}
