/*
 * Builds the all-tickets screen state: a toolbar title from translations and three ticket groups
 * in a fixed order of activating, active, then deactivated. Missing ticket info is replaced by a
 * default built from zeros and a null, so the list always holds exactly three entries.
 */
package lottery.ticketgroups

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.activatingTicketsCount
import com.lorremex.trading.data.types.lottery.activeTicketsCount
import com.lorremex.trading.modules.lottery.LotteryTicketType
import lottery.ticketgroups.ui.LotteryTicketGroupVO

class LotteryTicketGroupsMapper {

    companion object {
        /**
         * Used whenever the state's tickets info is null, so the groups can still be built.
         */
        private val defaultTicketsInfo = LotteryInfo.TicketsInfo(0, 0, 0, 0, null)
    }

    fun toUiState(state: LotteryTicketGroupsState): LotteryTicketGroupsUiState {
        // A missing translation key gives an empty title, not null.
        return LotteryTicketGroupsUiState(
            toolbarTitle = state.translations.translations["lottery_all_tickets"].orEmpty(),
            lotteryTicketGroupVOs = buildTicketGroups(
                ticketsInfo = state.ticketsInfo,
                isTicketsIssueActive = state.isTicketsIssueActive
            )
        )
    }

    private fun buildTicketGroups(
        ticketsInfo: LotteryInfo.TicketsInfo?,
        isTicketsIssueActive: Boolean
    ): List<LotteryTicketGroupVO> {
        val safeTicketsInfo = ticketsInfo ?: defaultTicketsInfo
        return listOf(
            LotteryTicketGroupVO(
                type = LotteryTicketType.Activating(isTicketsIssueActive),
                ticketCount = safeTicketsInfo.activatingTicketsCount
            ),
            LotteryTicketGroupVO(
                type = LotteryTicketType.Active,
                ticketCount = safeTicketsInfo.activeTicketsCount
            ),
            LotteryTicketGroupVO(
                type = LotteryTicketType.Deactivated,
                ticketCount = safeTicketsInfo.deactivatedCount
            )
        )
    }
}
