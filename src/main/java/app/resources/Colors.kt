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

    // The trading signals' description title (app.midefen.DorveMexItems).
    val TEXT_COLOR: Int = R.color.Paragraph

    // The hall of fame's rows (TraderDisplayFormatter).
    val feature_leaderboard_ic_my_user: Int = R.color.feature_leaderboard_ic_my_user
    val feature_leaderboard_ic_user: Int = R.color.feature_leaderboard_ic_user
    val feature_leaderboard_text_accent: Int = R.color.feature_leaderboard_text_accent
    val feature_leaderboard_text_primary_light: Int = R.color.feature_leaderboard_text_primary_light
    val feature_leaderboard_trader_gold: Int = R.color.feature_leaderboard_trader_gold
    val feature_leaderboard_trader_silver: Int = R.color.feature_leaderboard_trader_silver
    val feature_leaderboard_trader_bronze: Int = R.color.feature_leaderboard_trader_bronze
    val feature_leaderboard_trader_default: Int = R.color.feature_leaderboard_trader_default
    val feature_leaderboard_bg_circle_glass: Int = R.color.feature_leaderboard_bg_circle_glass

    // A binary deal's forecast time band.
    val time_band: Int = R.color.time_band
}
