package content

import start.createFirebaseInitProvider
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import com.lorremex.trading.modules.market.main.MarketFragment
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.stories.viewer.StoriesFragment
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The links of the screens that open on the dashboard (the calendar, the market, the notification
 * settings) and the stories, handed to the app at the splash as a browser hands them, open their
 * screens with the app opened on the trading tab: on a fresh start and while the app runs.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTabLinksTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
        // Frames come as the test's clock goes on, not one after another on their own: the stories play in the
        // test's time (the viewer closes once they have played).
        ShadowChoreographer.setPaused(true)
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(
            mapOf(
                "api_host_config" to """{"host":"trading.example","certificate":""}""",
                "stories_enabled" to "true", "market_enabled" to "true",
            ),
        )
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun dashboardLinksOpenTheirScreensOnAFreshStartAndWhileTheAppRuns() {
        handToTheApp("tradeapp://notifications")
        val activity = openTradingOnBackend(backend, "dashboard-links@example.com", deposit = 500)
        assertOpens<NotificationSettingsFragment>(activity)

        handToTheApp("brokerapp://stories?id=2")
        assertOpens<StoriesFragment>(activity)
        handToTheApp("tradeapp://market")
        assertOpens<MarketFragment>(activity)
        handToTheApp("tradeapp://calendar")
        assertOpens<CalendarFragment>(activity)
    }

    private fun handToTheApp(link: String) {
        // The splash hands the link on as it starts; it goes as the app goes on to the main screen.
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().destroy()
    }

    private inline fun <reified T : Fragment> assertOpens(activity: TradingActivity) = assertOpens(activity, T::class.java)

    private fun assertOpens(activity: TradingActivity, screen: Class<out Fragment>) {
        val shown = {
            activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments + it }.any { screen.isInstance(it) && it.view != null }
        }
        awaitUntil(shown)
        assertTrue(screen.simpleName, shown())
    }
}
