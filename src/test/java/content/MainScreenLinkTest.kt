package content

import start.createFirebaseInitProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.notifications.RemoteData
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Properties

/**
 * The main screen (TradingActivity) drives the app's tab navigation and opens the links that open
 * the app (at the splash, as the manifest routes them): a "whatsnew" link puts the previews and
 * the post on the dashboard tab of the screen itself, the post showing the backend stand-in's post; a tapped push that names another
 * post, handed to the running screen, opens that post in its place.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun linksAndPushesOpenTheirScreensOnTheMainScreen() {
        signInOnBackend(backend, "main@example.com")
        publishRemoteConfig(mapOf("whats_new_enabled" to "true"))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The link opens the app as the manifest routes it, at the splash; the main screen then opens it.
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tradeapp://whatsnew?id=3"))).setup()
        val controller = tradingScreen().setup()
        val activity = controller.get()

        awaitUntil { activity.mainNavigation.screens.size == 2 }
        assertEquals(TabType.DASHBOARD, appContentGraph().tabNavigationController.selectedTab)
        val post = activity.supportFragmentManager.fragments.last { it is WhatsNewPostFragment }
        val title = post.requireView().requireViewById<TextView>(R.id.whatsNewPostTitle)
        awaitUntil { title.text.isNotEmpty() }
        assertEquals("Faster charts", title.text.toString())

        val push = Properties().apply {
            put("target", "whatsnew")
            put("target_data", "{\"id\":\"2\"}")
        }
        controller.newIntent(Intent(context, TradingActivity::class.java).putExtra("remote_data", RemoteData(push)))
        awaitUntil {
            activity.mainNavigation.screens.size == 2 &&
                activity.supportFragmentManager.fragments.none { it === post }
        }
        val shown = activity.supportFragmentManager.fragments.last { it is WhatsNewPostFragment }
        val pushTitle = shown.requireView().requireViewById<TextView>(R.id.whatsNewPostTitle)
        awaitUntil { pushTitle.text.isNotEmpty() }
        assertEquals("New assets", pushTitle.text.toString())
    }
}
