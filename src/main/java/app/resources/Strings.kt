package app.resources

import com.lorremex.trading.R

/** String resources that the event screens read by name. */
object Strings {
    val leaderboardCurrentUser: Int = R.string.leaderboard_current_user
    val leaderboardUpdatedAt: Int = R.string.leaderboard_updated_at
}
