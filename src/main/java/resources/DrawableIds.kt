package resources

import com.lorremex.trading.R

/** The main tab bar's icons (MainNavigationTabs); the account tab has a VIP one and a regular one. */
object DrawableIds {
    val educationIcon: Int = R.drawable.account_tab_education
    val tournamentsIcon: Int = R.drawable.account_tab_tournaments
    val calendarIcon: Int = R.drawable.account_tab_calendar
    val predictionsIcon: Int = R.drawable.account_tab_predictions
    val zenviLiaIcon: Int = R.drawable.account_tab_traders_way
    val accountIcon: Int = R.drawable.account_tab_account_vip
    val accountRegularIcon: Int = R.drawable.account_tab_account
}
