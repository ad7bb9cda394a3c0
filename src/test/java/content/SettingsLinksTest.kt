package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentProfileEditingBinding
import com.lorremex.trading.modules.profile.edit.ProfileEditingFragment
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Links that open the account's screens on the main screen: "notifications", while payments are
 * offered and the user is on the dashboard, stacks the profile menu, the settings and the
 * notification settings there (nothing while payments are not offered); "profile" opens
 * the profile editing on the account tab, its input on the link's field; "contacts" stacks the
 * profile menu and the contacts there; "verification" opens the verification screen there once
 * verification was asked of the user.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLinksTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun mainScreen(link: String): TradingActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, TradingActivity::class.java).setData(Uri.parse(link))
        return tradingScreen(intent).setup().get()
    }

    @Test
    fun notificationsLinkStacksTheSettingsOnTheDashboard() {
        signInOnBackend(backend, "links@example.com")
        val graph = appContentGraph()
        val activity = mainScreen("lorremex://dashboard")
        awaitUntil { graph.tabNavigationController.selectedTab == TabType.DASHBOARD }

        graph.paymentsRestrictionConfig.setRestricted(true)
        graph.deepLinkHandler.handleLink("lorremex://notifications")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.mainNavigation.screens.isEmpty())

        graph.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
        graph.deepLinkHandler.handleLink("lorremex://notifications")
        awaitUntil { activity.mainNavigation.screens.size == 3 }
        assertEquals(
            listOf("profile_menu_fragment", "settings_fragment", "notification_settings_fragment"),
            activity.mainNavigation.screens,
        )
    }

    @Test
    fun profileLinkOpensTheEditingOnItsField() {
        signInOnBackend(backend, "field@example.com")
            .initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val activity = mainScreen("lorremex://profile?field=email")
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileEditingFragment>().firstOrNull()
        awaitUntil { screen()?.view != null }

        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
        assertTrue(FragmentProfileEditingBinding.bind(screen()!!.requireView()).email.hasFocus())
    }

    @Test
    fun contactsLinkStacksTheProfileMenuAndTheContacts() {
        signInOnBackend(backend, "contacts-link@example.com")
        val activity = mainScreen("lorremex://contacts")
        awaitUntil { activity.mainNavigation.screens.size == 2 }

        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
        assertEquals(listOf("profile_menu_fragment", "contacts_fragment"), activity.mainNavigation.screens)
    }

    @Test
    fun verificationLinkOpensTheVerificationOnceItWasAsked() {
        signInOnBackend(backend, "verify-link@example.com")
        backend.state.users.getValue("verify-link@example.com").verificationCode = 2
        val activity = mainScreen("lorremex://verification")
        awaitUntil { activity.mainNavigation.screens.isNotEmpty() }

        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
        assertEquals(listOf("verification_fragment"), activity.mainNavigation.screens)
    }

    @Test
    fun verificationLinkDoesNothingBeforeItWasAsked() {
        signInOnBackend(backend, "not-asked@example.com")
        val activity = mainScreen("lorremex://dashboard")
        appContentGraph().deepLinkHandler.handleLink("lorremex://verification")
        // The link asks the backend for the status first; not asked yet, it opens nothing.
        awaitUntil { AccountGraph.get().userVerificationStatusManager.status != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.mainNavigation.screens.isEmpty())
    }
}
