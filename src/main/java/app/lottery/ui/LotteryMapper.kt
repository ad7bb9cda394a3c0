/*
 * Turns a LotteryInfo into the ticket-related parts of the lottery screen: a ticket summary, the
 * card for the ticket being activated, and two visibility flags. Each method reads the given
 * LotteryInfo on its own and keeps no state, so calls can come in any order. Time-dependent checks
 * use the caller's currentTimeMs instead of reading a clock.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.getTotalCount
import com.lorremex.trading.data.types.lottery.isTicketActivationNotStarted
import com.lorremex.trading.data.types.lottery.isUserNotRegistered
import com.lorremex.trading.data.types.lottery.isWinnersNotAnnounced
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import localization.Translations
import lottery.main.ui.LotteryTicketVO
import lottery.main.ui.TicketInfo

class LotteryMapper(
    private val lotteryImageMapper: LotteryImageUrlBuilder
) {

    fun mapTicketsInfo(
        lotteryInfo: LotteryInfo,
        translations: Translations
    ): TicketInfo? {
        val ti = lotteryInfo.ticketsInfo
        val statIc = lotteryImageMapper.buildUrl(
            lotteryInfo.id,
            "ticket_active.png",
            lotteryInfo.staticVersion
        )
        // An unregistered user gets no summary at all, even though the image URL above has already
        // been built.
        if (lotteryInfo.isUserNotRegistered) return null
        // Any won ticket selects the Win variant, which carries only the win count. For example,
        // wonCount 2 gives Win(winTickets = 2) whatever the total or activated counts are.
        if (ti.wonCount > 0) {
            return TicketInfo.Win(
                ticketImageUrl = statIc,
                winTickets = ti.wonCount
            )
        }
        return TicketInfo.Default(
            ticketImageUrl = statIc,
            totalTickets = ti.getTotalCount(),
            activeTickets = ti.activatedCount,
            totalTicketsLabel = translations.format(
                "lottery_total_tickets_ph",
                ti.getTotalCount().toString()
            )
        )
    }

    fun mapActivatingTicket(
        lotteryInfo: LotteryInfo,
        currentTimeMs: Long,
        translations: Translations
    ): LotteryTicketVO? {
        // There is no card before activation starts at currentTimeMs, and none when no ticket is
        // activating.
        if (lotteryInfo.isTicketActivationNotStarted(currentTimeMs)) return null

        val actTicket = lotteryInfo.ticketsInfo.activatingTicket
        if (actTicket == null) return null

        // The ticket number serves as both the first value and the title argument. Progress is
        // this ticket's turnover measured against the lottery-wide ticketActivationTurnover.
        return LotteryTicketVO(
            actTicket.number.toString(),
            false,
            translations.format("lottery_ticket_title", actTicket.number),
            translations.format("lottery_ticket_text"),
            LotteryTicketVO.Progress(
                actTicket.turnover,
                lotteryInfo.ticketActivationTurnover
            ),
            null
        )
    }

    /**
     * The "all tickets" button: shown to a registered user who holds at least one ticket.
     */
    fun shouldShowAllTicketsButton(lotteryInfo: LotteryInfo, currentTimeMs: Long): Boolean =
        lotteryInfo.isUserRegistered && lotteryInfo.ticketsInfo.getTotalCount() > 0

    /**
     * Both conditions must hold: the user is registered and, at currentTimeMs, the winners are not
     * yet announced.
     */
    fun isWinnersPending(lotteryInfo: LotteryInfo, currentTimeMs: Long): Boolean {
        return lotteryInfo.isUserRegistered && lotteryInfo.isWinnersNotAnnounced(currentTimeMs)
    }

}
