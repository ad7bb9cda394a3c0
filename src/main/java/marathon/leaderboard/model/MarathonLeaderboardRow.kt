package marathon.leaderboard.model

import app.text.TextSource

/**
 * A display-ready leaderboard row. Icon and color fields hold resource ids.
 */
data class MarathonLeaderboardRow(
    val place: String,
    val a11yPlace: String,
    val name: TextSource,
    val flagIconRes: Int?,
    val prizeCurrencyIconRes: Int?,
    val prizeValue: String,
    val score: String,
    val color: Int,
)
