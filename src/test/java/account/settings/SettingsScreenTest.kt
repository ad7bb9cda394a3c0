package account.settings

import content.tradingScreen
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import events.composeOnThisTestsChoreographer
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment
import com.lorremex.trading.modules.profile.deletion.ObvaBexFragment
import com.lorremex.trading.modules.verification.VerificationFragment
import content.appContentGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.MainApplication
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsFragmentTab

/**
 * The Compose settings open on the tab navigation with their view model from the account graph:
 * the rows follow the backend's two-factor and verification state (the backup codes left under the
 * two-factor row), and the verification and notification rows open their screens; the delete footer
 * opens the profile deletion (no real money left, no open deals).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun rowsFollowTheUsersStateAndVerificationOpens() {
        signInOnBackend(backend, "settings@example.com")
        backend.state.users.getValue("settings@example.com").apply {
            twoFactorEnabled = true
            backupCodesRemain = 2
            backupCodesTotal = 10
            verificationCode = 2
        }
        appContentGraph().paymentsRestrictionConfig.setRestricted(false)
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        val rows = listOf("Settings", "Profile", "Two-factor authentication", "Recovery codes: 2/10", "Verification", "Push notifications", "Appearance", "Delete profile")
        awaitUntil { texts(activity) == rows }
        assertEquals(rows, texts(activity))

        nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) && "Verification" in texts(node) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is VerificationFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is VerificationFragment })

        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        awaitUntil { "Push notifications" in texts(activity) }
        nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) && "Push notifications" in texts(node) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is NotificationSettingsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is NotificationSettingsFragment })
    }

    @Test
    fun deleteFooterOpensTheProfileDeletion() {
        signInOnBackend(backend, "delete@example.com")
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        awaitUntil { "Delete profile" in texts(activity) }

        nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) && "Delete profile" in texts(node) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is ObvaBexFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ObvaBexFragment })
    }

    @Test
    fun twoFactorRowOpensItsPageOnTheWebHost() {
        signInOnBackend(backend, "twofactor@example.com")
        // The web host is a setting of the remote config, as the API host is: for runs, this machine.
        publishRemoteConfig(mapOf("web_rotator_host" to "localhost"))
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        awaitUntil { "Two-factor authentication" in texts(activity) }

        nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) && "Two-factor authentication" in texts(node) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://localhost/trading/profile/settings/two-factor-auth", opened.dataString)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        val fragment = activity.supportFragmentManager.fragments.lastOrNull { it is SettingsFragment && it.view != null }
            ?: return emptyList()
        // Robolectric draws no frames, so the composition's pending layout runs here.
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)

    private fun texts(node: SemanticsNode): List<String> =
        withChildren(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun texts(activity: FragmentActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
}
