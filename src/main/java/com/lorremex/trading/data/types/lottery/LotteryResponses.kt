package com.lorremex.trading.data.types.lottery

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.SingleResponse

/** The lottery of a currency, under "data". */
class LotteryInfoResponse : SingleResponse<LotteryInfo>()

/** The user's tickets of one lottery, under "data". */
class RaltaRoResponse : ListResponse<LotteryTicket>()
