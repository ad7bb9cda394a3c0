package com.lorremex.trading.data.types.hallOfFame

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The hall of fame of one period (from beginAtInclusive): the top traders by turnover, by win rate
 * and by number of deals.
 */
data class HallOfFameTopTraders(
    @SerializedName("begin_at") val beginAtInclusive: Date,
    @SerializedName("max_turnover") val maxTurnoverTopTraders: List<TopTrader> = emptyList(),
    @SerializedName("max_win_rate") val maxWinRateTopTraders: List<TopTrader> = emptyList(),
    @SerializedName("max_deals_count") val maxDealsCountTopTraders: List<TopTrader> = emptyList(),
)
