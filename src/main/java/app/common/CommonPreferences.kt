package app.common

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

/**
 * App-wide choices kept between launches: the selected account (type and tournament, -1 for
 * none), the last asset and trading tool, the user's first name, the launch count, and whether the
 * user has started authorization or explored the deposit banner.
 */
class CommonPreferences : PreferenceStore("preferences.common") {

    var accountType: String by PreferenceDelegate("account_type", "demo", String::class)

    /** -1 when no tournament account is selected. */
    var selectedTournamentId: Long by PreferenceDelegate("selected_tournament_id", -1L, Long::class)

    var ric: String? by PreferenceDelegate<String?>("ric", null, String::class)

    var tradingTool: String? by PreferenceDelegate<String?>("trading_tool", null, String::class)

    var depositBannerExplored: Boolean by PreferenceDelegate("deposit_banner_explored", false, Boolean::class)

    var appStartCount: Int by PreferenceDelegate("app_start_count", 0, Int::class)

    var isAuthInitiated: Boolean by PreferenceDelegate("auth_initiated", false, Boolean::class)

    var timeFrameBadgesVisible: Boolean by PreferenceDelegate("time_frame_badges_visible", true, Boolean::class)

    private var storedUserName: String? by PreferenceDelegate<String?>("user_name", null, String::class)

    fun getUserName(): String? = storedUserName

    fun setUserName(name: String?) {
        storedUserName = name
    }

    /** Records that the user has gone on from authorization to the app. */
    fun notifyAuthInitiated() {
        isAuthInitiated = true
    }
}
