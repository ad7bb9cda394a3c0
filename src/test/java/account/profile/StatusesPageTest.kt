package account.profile

import account.ComposeScreen
import android.view.View
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account tab's statuses page (GalvoVikViewModel from AccountGraph): the user's row with the id,
 * the status tabs from the backend's status system, and the upgrade only for a status above the user's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StatusesPageTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun accountTabShowsTheStatusesAndOffersTheUpgradeAboveTheUsersOwn() {
        signInOnBackend(backend, "statuses@example.com")
        val user = backend.state.users.getValue("statuses@example.com").apply { firstName = "Ann" }
        publishRemoteConfig(mapOf("statuses_enabled_for_free_status" to "true"))
        withMainLooper {
            AccountGraph.get().statusUseCase.loadProfiles()
            appGraph().statusStore.ensureStatusLoaded()
        }
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Gold" in tab.texts() }

        val texts = tab.texts()
        assertTrue(texts.containsAll(listOf("Ann", "ID: ${user.id}", "Free", "Standard", "Gold", "VIP")))
        assertFalse("Upgrade" in texts)
        tab.click("Gold")
        awaitUntil { "Upgrade" in tab.texts() }
        tab.click("Free")
        awaitUntil { "Upgrade" !in tab.texts() }
    }
}
