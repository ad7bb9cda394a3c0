package trading

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.trading.SoftUpdateScreen
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The soft update sheet opens over the trading screen, from the graph that the app's start installs,
 * with the app's logo, and its button takes
 * the user to the app's page in the store.
 */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateTest {

    @Test
    fun updateButtonOpensTheAppsStorePage() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = TradingGraph.get(context)
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        val screen = SoftUpdateScreen()
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag(screen.tag)!!.requireView()
        assertNotNull(view.findViewById<ImageView>(R.id.updateLogo)!!.drawable)

        view.findViewById<android.view.View>(R.id.updateButton)!!.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", started.dataString)
    }
}
