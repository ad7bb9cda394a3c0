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
import android.os.Looper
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
        awaitUntil { readTexts(activity) == rows }
        assertEquals(rows, readTexts(activity))

        row(activity, "Verification").config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is VerificationFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is VerificationFragment })

        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        awaitUntil { "Push notifications" in readTexts(activity) }
        row(activity, "Push notifications").config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is NotificationSettingsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is NotificationSettingsFragment })
    }

    @Test
    fun deleteFooterOpensTheProfileDeletion() {
        signInOnBackend(backend, "delete@example.com")
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(SettingsFragmentTab())
        awaitUntil { "Delete profile" in readTexts(activity) }

        row(activity, "Delete profile").config[SemanticsActions.OnClick].action!!.invoke()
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
        awaitUntil { "Two-factor authentication" in readTexts(activity) }

        row(activity, "Two-factor authentication").config[SemanticsActions.OnClick].action!!.invoke()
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

    /** The settings list: the node that scrolls to an item. */
    private fun list(activity: FragmentActivity): SemanticsNode? =
        nodes(activity).firstOrNull { it.config.contains(SemanticsActions.ScrollToIndex) }

    private fun atEnd(list: SemanticsNode): Boolean =
        list.config[SemanticsProperties.VerticalScrollAxisRange].let { it.value() >= it.maxValue() }

    /** Brings the list's item at [index] to its top, as a user's swipe does. */
    private fun scrollTo(activity: FragmentActivity, index: Int) {
        list(activity)!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen's texts as a user reads them: the toolbar's, then the list's, scrolled through from its first item to its end. */
    private fun readTexts(activity: FragmentActivity): List<String> {
        if (list(activity) == null) return texts(activity)
        scrollTo(activity, 0)
        val inList = withChildren(list(activity)!!).map { it.id }.toSet()
        val outside = nodes(activity).filter { it.id !in inList }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        var read = texts(list(activity)!!)
        var index = 0
        while (!atEnd(list(activity)!!)) {
            scrollTo(activity, ++index)
            val shown = texts(list(activity)!!)
            // The rows still shown from before the scroll are read once.
            val kept = (minOf(read.size, shown.size) downTo 0).first { read.takeLast(it) == shown.take(it) }
            read = read + shown.drop(kept)
        }
        return outside + read
    }

    /** The clickable row that shows [text], the list scrolled from its top until it shows it. */
    private fun row(activity: FragmentActivity, text: String): SemanticsNode {
        fun shown() = nodes(activity).firstOrNull { node -> node.config.contains(SemanticsActions.OnClick) && text in texts(node) }
        scrollTo(activity, 0)
        var index = 0
        while (shown() == null && !atEnd(list(activity)!!)) scrollTo(activity, ++index)
        return shown()!!
    }

    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)

    private fun texts(node: SemanticsNode): List<String> =
        withChildren(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun texts(activity: FragmentActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
}
