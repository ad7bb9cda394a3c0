package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryTicket

/** The tickets that LotteryRepository2 keeps for one lottery. */
data class LotteryRecord(val tickets: List<LotteryTicket>)
