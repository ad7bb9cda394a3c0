package app.resources

import com.lorremex.trading.R

/** Color resources that the event screens read by name. */
object Colors {
    val currentUserRowColor: Int = R.color.leaderboard_current_user_row
    val defaultRowColor: Int = R.color.leaderboard_row
    val DIVIDER: Int = R.color.divider

    // The deals list's trend arrows and results.
    val trendCall: Int = R.color.trend_call
    val trendPut: Int = R.color.trend_put
    val dealWon: Int = R.color.deal_won
    val dealLost: Int = R.color.deal_lost

    // A binary deal's forecast time band.
    val time_band: Int = R.color.time_band
}
