package raltaro

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import com.lorremex.trading.modules.lottery.LotteryTicketType
import localization.Translations

/** The tickets screen's state: the user's tickets of one [ticketType] in the current lottery, with its texts. */
data class TicketState(
    val ticketType: LotteryTicketType,
    val tickets: List<LotteryTicket>,
    val lotteryInfo: LotteryInfo,
    val translations: Translations,
)
