package content

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.notificationsettings.NotificationSettingsScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.splash.SplashScreenActivity
import events.composeOnThisTestsChoreographer
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.createFirebaseInitProvider

/**
 * The notification settings open on the tab navigation with their view model from the content
 * graph: the e-mail switch shows the user's setting on the backend and a click there changes it;
 * the push switch opens the system's notification page; when the backend fails, the e-mail switch
 * goes back. Opened by the notifications link handed to the app, over the profile menu and the
 * settings, the screen loads the user's setting and its e-mail switch changes it on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun emailSwitchFollowsTheBackendAndPushOpensTheSystemPage() {
        signInOnBackend(backend, "notify@example.com")
        val user = backend.state.users.getValue("notify@example.com")
        val activity = open()
        assertEquals(ToggleableState.On, switch(activity, "E-mail notifications"))

        click(activity, "E-mail notifications")
        awaitUntil { !user.emailNotifications }
        assertFalse(user.emailNotifications)
        assertEquals(ToggleableState.Off, switch(activity, "E-mail notifications"))

        click(activity, "Push notifications")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun emailSwitchGoesBackWhenTheBackendFails() {
        signInOnBackend(backend, "offline@example.com")
        val activity = open()
        backend.shutdown()

        click(activity, "E-mail notifications")
        // The screen's resume may fail and show the same message first: wait for the switch too.
        awaitUntil {
            "Something went wrong. Try again" in activity.window.decorView.texts() &&
                switch(activity, "E-mail notifications") == ToggleableState.On
        }
        assertEquals(ToggleableState.On, switch(activity, "E-mail notifications"))
    }

    @Test
    fun emailSwitchOfTheScreenThatTheLinkOpensChangesTheBackend() {
        createFirebaseInitProvider()
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tradeapp://notifications")))
            .setup().destroy()
        val activity = openTradingOnBackend(backend, "notify-link@example.com")
        val user = backend.state.users.getValue("notify-link@example.com")
        awaitUntil { switch(activity, "E-mail notifications") == ToggleableState.On }
        assertEquals(ToggleableState.On, switch(activity, "E-mail notifications"))

        click(activity, "E-mail notifications")
        awaitUntil { !user.emailNotifications }
        assertFalse(user.emailNotifications)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun open(): FragmentActivity {
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(NotificationSettingsScreen())
        awaitUntil { switch(activity, "E-mail notifications") == ToggleableState.On }
        return activity
    }

    private fun click(activity: FragmentActivity, title: String) =
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == title }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun switch(activity: FragmentActivity, title: String): ToggleableState? =
        nodes(activity).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == title }
            ?.config?.getOrNull(SemanticsProperties.ToggleableState)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        val fragment = activity.supportFragmentManager.fragments
            .lastOrNull { it is NotificationSettingsFragment && it.view != null } ?: return emptyList()
        // Compose's global snapshot observer runs on the first test's dispatcher: this test sends
        // the state writes to the recomposer itself; Robolectric draws no frames, so the
        // composition's pending layout runs here.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
