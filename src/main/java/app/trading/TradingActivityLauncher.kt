/*
 * Opens TradingActivity from a given activity, after first notifying CommonPreferences that auth
 * was initiated.
 */
package app.trading

import android.app.Activity
import android.content.Intent
import app.common.CommonPreferences
import com.lorremex.trading.modules.trading.TradingActivity

class TradingActivityLauncher(private val commonPrefs: CommonPreferences) {
    private fun startTradingActivity(activity: Activity) {
        val intent = Intent(activity, TradingActivity::class.java).apply {
            // With CLEAR_TOP, if TradingActivity is already in the task, the activities above it
            // are finished and no second copy is stacked on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        activity.startActivity(intent)
    }

    fun openTradingScreen(activity: Activity) {
        commonPrefs.notifyAuthInitiated()

        startTradingActivity(activity)
    }
}
