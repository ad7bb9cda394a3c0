/*
 * Starts TradingActivityLauncher from a plain activity and reads the intent it sent through
 * Robolectric's shadow. It checks the target class and the auth flag left in CommonPreferences. It
 * then builds TradingActivity from that same intent and checks that a freshly opened screen
 * returns false from handleOnBackPressed.
 */
package trading

import content.tradingScreen
import android.app.Activity
import app.common.CommonPreferences
import app.trading.TradingActivityLauncher
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening the trading screen after authorization starts TradingActivity and records the step. */
@RunWith(RobolectricTestRunner::class)
class TradingActivityLauncherTest {

    @Test
    fun openTradingScreenStartsTradingActivity() {
        val prefs = CommonPreferences()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TradingActivityLauncher(prefs).openTradingScreen(from)

        val started = shadowOf(from).nextStartedActivity
        assertEquals(TradingActivity::class.java.name, started.component!!.className)
        assertTrue(prefs.isAuthInitiated)
        val trading = tradingScreen(started).setup().get()
        assertTrue(!trading.handleOnBackPressed())
    }
}
