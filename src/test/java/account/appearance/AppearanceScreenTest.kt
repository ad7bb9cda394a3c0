package account.appearance

import content.tradingScreen
import account.ComposeScreen
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import app.brironia.paymentmethod.PaymentsLoader
import app.cashier.CashierOpeningArguments
import app.icon.AppIcon
import app.icon.AppIconManager
import backend.BackendStandIn
import events.composeOnThisTestsChoreographer
import com.lorremex.trading.modules.appearance.AppearanceFragment
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsFragmentTab

/**
 * The settings' Appearance row opens the app icon choice with its view model from the account
 * graph: a VIP user, whose row is marked new until the screen is seen, switches the app's icon; a
 * user below VIP can't pick the VIP icon and is offered the deposit that VIP still takes.
 */
@RunWith(RobolectricTestRunner::class)
class AppearanceScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun vipUserSwitchesTheAppIcon() {
        val services = signInOnBackend(backend, "vip@example.com")
        // The deposit is created through the app's own PaymentsLoader on the main looper. Its guid
        // is what settleDeposit marks as "success". Apart from the e-mail, this step is the only
        // setup that differs from the below-VIP test.
        val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 5000, "handler" to "card")).guid }
        backend.settleDeposit(guid, "success")
        // With newBadge = true, openAppearance waits until the settings list shows "New" next to
        // "Appearance" and asserts it.
        val (activity, screen) = openAppearance(newBadge = true)
        // The texts are compared as an ordered list, so this also fixes their order and confirms
        // there is no "Upgrade to VIP" entry.
        assertEquals(listOf("Appearance", "Default", "VIP"), screen.texts())

        screen.click("VIP")
        val app = activity.application
        // The switch is polled for rather than assumed right after the click. Both conditions must
        // hold at once: VIP enabled and DEFAULT no longer enabled.
        awaitUntil { AppIconManager.findEnabledAppIcon(app) == AppIcon.VIP && !AppIcon.DEFAULT.isEnabledIn(app) }
        assertEquals(AppIcon.VIP, AppIconManager.findEnabledAppIcon(app))
        assertFalse(AppIcon.DEFAULT.isEnabledIn(app))

        // The settings tab is added again on the same activity after the Appearance screen has
        // been seen. Its badge is expected to be gone.
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        val settings = ComposeScreen(activity, SettingsFragment::class.java)
        awaitUntil { "Appearance" in settings.texts() }
        // "New" is checked only once "Appearance" is shown, so a list that has not rendered yet
        // cannot pass this assertion by being empty.
        assertFalse("New" in settings.texts())
    }

    @Test
    fun userBelowVipIsOfferedTheDepositThatVipTakes() {
        signInOnBackend(backend, "free@example.com")
        val (activity, screen) = openAppearance(newBadge = false)
        assertEquals(listOf("Appearance", "Default", "VIP", "Upgrade to VIP"), screen.texts())
        // Picks the clickable node whose texts are exactly ["VIP"], which is the icon tile.
        // "Upgrade to VIP" is a different string and does not match.
        val vipIcon = screen.nodes().first { it.config.contains(SemanticsActions.OnClick) && screen.texts(it) == listOf("VIP") }
        assertTrue(vipIcon.config.contains(SemanticsProperties.Disabled))

        screen.click("Upgrade to VIP")
        val started = mutableListOf<Intent>()
        // nextStartedActivity removes each intent from the shadow's queue, and generateSequence
        // stops at the first null. Collecting into started keeps the intents drained in earlier
        // polls.
        awaitUntil {
            generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        // The untyped getSerializableExtra(String) is deprecated from API 33 in favour of the
        // class-typed overload.
        @Suppress("DEPRECATION")
        val arguments = started.first { it.component?.className == CashierActivity::class.java.name }
            .getSerializableExtra("arguments") as CashierOpeningArguments
        // Comparing pairs checks openFrom and amount in a single assertion.
        assertEquals("appearance" to 500_000L, arguments.openFrom to arguments.amount)
    }

    /** Opens the settings (the start has loaded the user's status), then their Appearance row, marked new or not. */
    private fun openAppearance(newBadge: Boolean): Pair<FragmentActivity, ComposeScreen> {
        // The status is loaded before the activity is built, so the settings open with the user's
        // status already known.
        withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        val settings = ComposeScreen(activity, SettingsFragment::class.java)
        // Presence of "New" is compared with newBadge, so the wait works both for a badge that is
        // expected and for one that must be absent.
        awaitUntil { "Appearance" in settings.texts() && ("New" in settings.texts()) == newBadge }
        assertEquals(newBadge, "New" in settings.texts())
        settings.click("Appearance")
        val screen = ComposeScreen(activity, AppearanceFragment::class.java)
        // "Default" appearing is taken to mean the icon list has rendered.
        awaitUntil { "Default" in screen.texts() }
        return activity to screen
    }

    /**
     * An icon counts as enabled only when its alias is explicitly ENABLED.
     * COMPONENT_ENABLED_STATE_DEFAULT, which falls back to the manifest's setting, counts as not
     * enabled here.
     */
    private fun AppIcon.isEnabledIn(app: Context) =
        app.packageManager.getComponentEnabledSetting(ComponentName(app.packageName, alias)) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
}
