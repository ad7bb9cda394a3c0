package events

import account.ComposeScreen
import android.view.View
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's cashback card (cytetec.CyteTec from the events graph): a gold user who lost on a
 * real-account deal yesterday sees today's cashback on it with its badge, and its click opens the
 * cashback screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DashboardCashbackCardTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        publishRemoteConfig(mapOf("daily_cashback_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun cardShowsTodaysCashbackAndOpensTheCashbackScreen() {
        val activity = openTradingOnBackend(backend, "cashback-card@example.com", deposit = 500)
        val user = backend.state.users.getValue("cashback-card@example.com")
        val yesterday = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        user.deals += BackendStandIn.Deal("lost-1", "1", user, "bo", "EURUSD", "EUR/USD", 10_000, "real", "call", null, 1.0, yesterday, yesterday, 80)
            .apply { status = "lost" }

        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        // Today's cashback: 5% of yesterday's 100.00 lost, with the card's count badge (the card's intent
        // sets them as the cashbacks and their count come in).
        fun shown(texts: List<String>) = "\$5.00" in texts && "Get back part of your losses every day" in texts && "1" in texts
        awaitUntil { shown(dashboard.texts()) }
        val texts = dashboard.texts()
        assertTrue(texts.toString(), shown(texts))

        dashboard.click("Get back part of your losses every day")
        // The screen loads again as it resumes, on Orbit's own thread: its state when the wait ended is the one checked.
        var loaded = false
        awaitUntil { cashbackScreenLoaded(activity).also { loaded = it } }
        assertTrue(loaded)
    }
}
