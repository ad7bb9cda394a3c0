/*
 * Publishes a help-center address in help_center_config and opens the trading screen with the
 * profile menu added to the tab navigation. It then clicks the menu's Help center row through
 * ComposeScreen. The row's started activity is read from the activity's shadow and must carry the
 * configured address as its data URI.
 */
package content

import account.ComposeScreen
import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the help center's address in the remote config, the profile menu offers its row, which opens
 * the address in a browser tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileMenuHelpCenterTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun helpCenterRowOpensTheConfiguredHelpCenter() {
        // Signed in and configured before the trading screen is built.
        signInOnBackend(backend, "help@example.com")
        publishRemoteConfig(mapOf("help_center_config" to "https://help.example.com/"))
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Help center" in menu.texts() }

        menu.click("Help center")
        var opened: Intent? = null
        // nextStartedActivity hands each started intent out once, so the first non-null one is
        // kept in opened for the assertion.
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://help.example.com/"), opened!!.data)
    }
}
