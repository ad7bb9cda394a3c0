package events

import content.tradingScreen
import account.ComposeScreen
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.marathon.leaderboard.MarathonLeaderboardFragment
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesFragment
import com.lorremex.trading.modules.marathon.lootboxes.prize.MarathonLootboxPrizeFragment
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import java.util.Date
import com.lorremex.trading.modules.trading.TradingActivity
import content.signInOnBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The marathon's screen, opened from its tab in the trading screen's tab bar, runs on
 * MarathonViewModel2 from the events graph: it shows the backend's running marathon, in which the
 * start registered the paying user, with its sprint, the user's leaderboard and the prizes; its info
 * button opens the rules page, its "show the top" the stage's full leaderboard, its lootbox banner the
 * stage's boxes.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theMarathonTabShowsTheRegisteredUsersMarathon() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val screen = ComposeScreen(openMarathonTab(app), MarathonFragment::class.java)
        val texts = screen.texts()
        assertTrue(texts.toString(), "Trading marathon" in texts && "Leaderboard" in texts && "Sprint 1" in texts && "Grand prizes" in texts)

        // Its info button opens the marathon's rules page.
        screen.nodes()
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "InfoButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var opened: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://web.example.com/marathon/rules"), opened?.data)
    }

    /** "Show the top" opens the stage's full leaderboard from the backend, the user's row as "You". */
    @Test
    fun showTheTopOpensTheStagesLeaderboard() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = openMarathonTab(app)
        ComposeScreen(activity, MarathonFragment::class.java).click("Show the top")
        val leaderboard = ComposeScreen(activity, MarathonLeaderboardFragment::class.java)
        idleUntil { runCatching { "You" in leaderboard.texts() }.getOrDefault(false) }
        val texts = leaderboard.texts()
        assertTrue(texts.toString(), "1" in texts && "You" in texts && texts.any { it.startsWith("Updated at") })
    }

    /**
     * The lootbox banner opens the stage's boxes, paid with the score of the user's deals (one traded after the
     * registration): opening the cheapest shows its prize and takes its price from the stage's score.
     */
    @Test
    fun theLootboxBannerOpensTheBoxesThatTheScorePaysFor() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = openMarathonTab(app) { user ->
            val later = Date(System.currentTimeMillis() + 60_000)
            user.deals.add(BackendStandIn.Deal("m-1", "1", user, "bo", "EURUSD", "EUR/USD", 10_000L, "real", "call", "turbo", 1.1, later, later, 80))
        }
        ComposeScreen(activity, MarathonFragment::class.java).click("Prizes for your deals")
        val boxes = ComposeScreen(activity, MarathonLootboxesFragment::class.java)
        idleUntil { runCatching { "Open" in boxes.texts() }.getOrDefault(false) }
        assertTrue(boxes.texts().toString(), boxes.texts().containsAll(listOf("0.5", "2", "Open", "Not enough score")))

        boxes.click("Open")
        val prize = ComposeScreen(activity, MarathonLootboxPrizeFragment::class.java)
        idleUntil { runCatching { "20 benefit coins" in prize.texts() }.getOrDefault(false) }
        assertTrue(prize.texts().toString(), "20 benefit coins" in prize.texts())
        // The stage's progress, loaded again, holds the score that the backend leaves after the price.
        assertEquals(50L, runBlocking { EventsGraph.get().marathonUseCase.getStageProgressFlow().first() }?.score)
    }

    /** Signs a paying user in, lets the start register them and opens the marathon's tab. */
    internal fun openMarathonTab(app: MainApplication, beforeStart: (BackendStandIn.User) -> Unit = {}): TradingActivity {
        val services = signInOnBackend(backend, "runner@example.com")
        beforeStart(backend.state.users.getValue("runner@example.com"))
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The marathon is offered to paying users: a settled deposit, then the status that the tab bar reads.
        val deposit = withMainLooper {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        backend.settleDeposit(deposit, "success")
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            AppComponent.getInstance().startGraph.featureRestrictionsObserver.observeRestrictions().first()
            AppComponent.getInstance().statusStore.ensureStatusLoaded()
            AccountGraph.get().statusUseCase.loadProfiles()
        }
        AppComponent.getInstance().remoteConfig.applyConfig(mapOf("marathon_26_08_enabled" to "true", "web_rotator_host" to "web.example.com", "marathon_26_08_landing_path" to "/marathon/rules"))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        idleUntil { EventsGraph.get().marathonUseCase.getEvent()?.registeredAt != null }

        idleUntil { activity.findViewById<View>(R.id.marathonTabId) != null }
        activity.findViewById<View>(R.id.marathonTabId)!!.performClick()
        val screen = ComposeScreen(activity, MarathonFragment::class.java)
        idleUntil { "You take part" in screen.texts() }
        return activity
    }
}
