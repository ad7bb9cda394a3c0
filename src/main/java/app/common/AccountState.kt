/*
 * Stores account and app-wide settings in the "preferences.common" store, each property bound
 * through a delegate to a key and a default. The start counter can only change through
 * incrementAppStartCount and keeps its value across clearAll.
 */
package app.common

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

internal class AccountState : PreferenceStore("preferences.common") {
    var cashierResourcesUploadDate by PreferenceDelegate("cashier_resources_upload_date", 0L, Long::class)
    var userName by PreferenceDelegate<String?>("user_name", null, String::class)
    var accountType by PreferenceDelegate("account_type", "demo", String::class)
    var selectedTournamentId by PreferenceDelegate("selected_tournament_id", -1L, Long::class)
    var ric by PreferenceDelegate<String?>("asset.ric", null, String::class)

    var tradingTool by PreferenceDelegate<String?>("asset.trading.tool", null, String::class)

    var appStartCount by PreferenceDelegate("app_start_count", 0, Int::class)
        /**
         * Outside code can only read this counter.
         */
        private set

    var isDepositBannerExplored by PreferenceDelegate("deposit_banner_explored", false, Boolean::class)

    var isTimeFrameBadgeVisible by PreferenceDelegate("time_frame_badge_visible", true, Boolean::class)

    // Keeps the app start counter across a full reset
    override fun clearAll() {
        // Read before super.clearAll() resets it, so the old count can be written back afterwards.
        val startCount = appStartCount
        super.clearAll()
        appStartCount = startCount
    }

    fun incrementAppStartCount() {
        appStartCount++
    }

    companion object
}
