package com.lorremex.trading.data.types

/**
 * Written because no file holds it: one row of the top traders' leaderboard, as TraderDisplayFormatter names it.
 */
data class LeaderboardEntry(
    val userId: String,
    val nickname: String?,
    val isCurrentUser: Boolean,
)
