package account.profile

import account.ComposeScreen
import backend.BackendStandIn
import events.composeOnThisTestsChoreographer
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import com.lorremex.trading.modules.profile.logout.LogoutFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.account.di.AccountGraph
import events.withMainLooper

/**
 * The profile menu opens on the tab navigation with its view model from the account graph: the
 * user's row (name, e-mail, id) opens the settings, and "Log out" asks to sign out.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun userRowOpensTheSettingsAndLogOutAsksToSignOut() {
        signInOnBackend(backend, "menu@example.com")
        backend.state.users.getValue("menu@example.com").apply { firstName = "Ann"; lastName = "Lee" }
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        val id = AccountGraph.get().statusUseCase.requireCurrentPassportProfile.id
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Ann Lee" in menu.texts() }
        assertEquals(listOf("Profile", "Ann Lee", "menu@example.com", "ID: $id", "Other", "Log out"), menu.texts())

        menu.click("Log out")
        fun alerts() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LogoutFragment>()
        awaitUntil { alerts().isNotEmpty() }
        assertEquals(1, alerts().size)

        menu.click("Ann Lee")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is SettingsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SettingsFragment })
    }
}
