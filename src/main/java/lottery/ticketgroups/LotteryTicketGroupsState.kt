/*
 * Mapper input, where null ticket info is allowed and defaulted by the mapper.
 */
package lottery.ticketgroups

import com.lorremex.trading.data.types.lottery.LotteryInfo
import localization.Translations

data class LotteryTicketGroupsState(
    val ticketsInfo: LotteryInfo.TicketsInfo?,
    val isTicketsIssueActive: Boolean,
    val translations: Translations
)
