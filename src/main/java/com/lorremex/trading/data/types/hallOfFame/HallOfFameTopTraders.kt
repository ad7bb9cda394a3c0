package com.lorremex.trading.data.types.hallOfFame

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The hall of fame of one period (from beginAtInclusive to endAtExclusive; the next period ends at nextEndAtExclusive):
 * the top traders by turnover, by win rate and by number of deals.
 */
data class HallOfFameTopTraders(
    @SerializedName("begin_at") val beginAtInclusive: Date,
    @SerializedName("end_at") val endAtExclusive: Date,
    @SerializedName("next_end_at") val nextEndAtExclusive: Date,
    @SerializedName("max_turnover") val maxTurnoverTopTraders: List<TopTrader> = emptyList(),
    @SerializedName("max_win_rate") val maxWinRateTopTraders: List<TopTrader> = emptyList(),
    @SerializedName("max_deals_count") val maxDealsCountTopTraders: List<TopTrader> = emptyList(),
)
