package content

import account.ComposeScreen
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.account.di.AccountGraph
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ratereview.RateAppPrefs

/**
 * The dashboard's rate-the-app widget (RateAppViewModel from the account graph): a paying user sees
 * it; five stars sent are stored as the rating and put the next show a month out, so the widget,
 * offered only below a high rating, is no longer offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RateAppWidgetTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun fiveStarsSentStoreTheRatingAndCloseTheWidget() {
        val activity = openTradingOnBackend(backend, "rate-app@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Rate the app" in dashboard.texts() }

        dashboard.nodes().filter { it.config.contains(SemanticsActions.OnClick) && dashboard.texts(it) == listOf("☆") }[4]
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { dashboard.texts().count { it == "★" } == 5 }
        dashboard.click("Rate the app")

        awaitUntil { RateAppPrefs().rating == 5 }
        assertEquals(5, RateAppPrefs().rating)
        assertTrue(RateAppPrefs().nextShowTime!! > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(29))
        assertFalse(AccountGraph.get().rateAppWidgetInteractor.isRateAppWidgetAvailableNow())
    }
}
