package marathon.leaderboard.model

/** The rows of a marathon leaderboard, in place order. */
data class MarathonLeaderboardVO(
    val rows: List<MarathonLeaderboardRow>,
)
