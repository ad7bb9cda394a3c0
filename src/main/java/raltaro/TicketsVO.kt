package raltaro

import com.lorremex.trading.modules.lottery.LotteryTicketType
import lottery.main.ui.LotteryTicketVO

/** What the tickets screen shows: its tickets, or the empty state's title and text, and the button that buys more. */
data class TicketsVO(
    val items: List<LotteryTicketVO>,
    val ticketType: LotteryTicketType,
    val ticketTypeText: String,
    val emptyTitle: String,
    val emptyText: String?,
    val actionButtonText: String,
)
