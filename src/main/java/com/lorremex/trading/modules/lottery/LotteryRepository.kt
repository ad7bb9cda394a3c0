/*
 * Declares lottery data access: info for a currency, tickets by id, and a ticket call by id, on
 * top of the base repository contract.
 */
package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import app.connection.state.BaseRepository

public interface LotteryRepository : BaseRepository {

    public suspend fun getLotteryInfo(currencyIso: String): LotteryInfo?

    public suspend fun getRaltaRo(id: String): List<LotteryTicket>

    public suspend fun deleteLotteryTicket(id: String)
}
