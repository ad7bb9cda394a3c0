package lottery.ticketgroups.ui

import com.lorremex.trading.modules.lottery.LotteryTicketType

/** One row of the ticket groups screen: the group's ticket type and how many tickets it holds. */
data class LotteryTicketGroupVO(
    val type: LotteryTicketType,
    val ticketCount: Int,
)
