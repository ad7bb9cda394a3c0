/*
 * Every test starts its own backend and routes Compose to this test's choreographer in setUp; the
 * Config qualifier gives all three tests a 1000dp-high screen. A test signs in, sets names on the
 * backend's user, loads the profiles on the main looper, builds the trading activity and opens a
 * screen through the tab navigation controller. ComposeScreen reads a fragment's texts in order
 * and clicks by text. Each click's result is awaited, then found in the fragment manager or in
 * Robolectric's record of started activities.
 */
package account.profile

import content.tradingScreen
import account.ComposeScreen
import backend.BackendStandIn
import events.composeOnThisTestsChoreographer
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import com.lorremex.trading.modules.profile.logout.LogoutFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import android.content.Intent
import app.mtls.Target
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import galvovik.AuthConfigUseCase as AccountTab
import com.lorremex.trading.modules.dashboard.contacts.ContactsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.account.di.AccountGraph
import events.withMainLooper

/**
 * The account tab's toolbar (the user's name) opens the profile menu. The menu opens on the tab
 * navigation with its view model from the account graph: the user's row (name, e-mail, id) opens
 * the settings, "Contacts" the backend's support contacts, and "Log out" asks to sign out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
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
        // The names are set before the profiles load, so "Ann Lee" is what the menu shows.
        backend.state.users.getValue("menu@example.com").apply { firstName = "Ann"; lastName = "Lee" }
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        // The profile's state follows the storage on the use case's scope: a turn later.
        awaitUntil { AccountGraph.get().statusUseCase.currentPassportProfile != null }
        // The profile is set once the wait above ends, so the id for the expected row is read
        // here.
        val id = AccountGraph.get().statusUseCase.requireCurrentPassportProfile.id
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Ann Lee" in menu.texts() }
        // The full list in order, headings and rows together.
        assertEquals(listOf("Profile", "Ann Lee", "menu@example.com", "ID: $id", "Support", "Contacts", "Other", "Log out"), menu.texts())

        menu.click("Log out")
        // The logout alert is looked for among each top-level fragment's children, one level down
        // only.
        fun alerts() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LogoutFragment>()
        awaitUntil { alerts().isNotEmpty() }
        // The click opens exactly one alert.
        assertEquals(1, alerts().size)

        menu.click("Ann Lee")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is SettingsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SettingsFragment })
    }

    @Test
    fun accountTabsToolbarOpensTheProfileMenu() {
        signInOnBackend(backend, "tab@example.com")
        backend.state.users.getValue("tab@example.com").apply { firstName = "Ann"; lastName = "Lee" }
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        val activity = tradingScreen().setup().get()
        // AccountTab is the import alias of AuthConfigUseCase, shown here on the ACCOUNT tab.
        appContentGraph().tabNavigationController.showScreen(AccountTab(), TabType.ACCOUNT)
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Ann Lee" in tab.texts() }
        // Only the first two texts are checked: the name, then "Profile".
        assertEquals(listOf("Ann Lee", "Profile"), tab.texts().take(2))

        tab.click("Profile")
        // The tab pager adds its pages' holders as it lays out, so the menu is told by its rows.
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Log out" in menu.texts() }
        // The menu's first text is its "Profile" heading, while the tab's first text is the name,
        // which tells the two apart.
        assertEquals("Profile", menu.texts().first())
    }

    @Test
    fun contactsRowListsTheBackendsContactsAndWritesToTheSupportAddress() {
        signInOnBackend(backend, "contacts@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Contacts" in menu.texts() }
        menu.click("Contacts")
        val contacts = ComposeScreen(activity, ContactsFragment::class.java)
        awaitUntil { "help@lorremex.test" in contacts.texts() }
        assertEquals(listOf("Contacts", "help@lorremex.test", "News", "Updates", "Telegram"), contacts.texts())

        contacts.click("help@lorremex.test")
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The address is checked as the data URI's scheme-specific part; the scheme itself is not
        // checked.
        assertEquals("help@lorremex.test", mail.data!!.schemeSpecificPart)
    }
}
