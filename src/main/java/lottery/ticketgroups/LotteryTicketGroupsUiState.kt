/*
 * Mapper output: the toolbar title plus the ticket groups in fixed order.
 */
package lottery.ticketgroups

import lottery.ticketgroups.ui.LotteryTicketGroupVO

data class LotteryTicketGroupsUiState(
    val toolbarTitle: String,
    val lotteryTicketGroupVOs: List<LotteryTicketGroupVO>
)
