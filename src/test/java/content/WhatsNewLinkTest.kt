package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigation.NavigationManipulator
import app.whatsnew.WhatsNewPostDestination
import app.whatsnew.WhatsNewPreviewsScreen
import backend.BackendStandIn
import com.lorremex.trading.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A "whatsnew" deep link with a post id, opened through the app's content graph once the remote
 * config offers "What's new", puts the previews list with the post on top of it on the dashboard
 * tab, and the post's screen shows the post from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewLinkTest {
    private lateinit var backend: BackendStandIn

    /**
     * Records each navigation call: showScreen appends to shown, addScreen to added, and both tab
     * calls store the latest tab. clearScreens does nothing, so nothing recorded is lost.
     */
    private class TabHost : NavigationManipulator {
        val shown = mutableListOf<FragmentScreen>()
        val added = mutableListOf<FragmentScreen>()
        var tab: TabType? = null
        override fun onTabSelected(tab: TabType) { this.tab = tab }
        override fun isTabActive(tab: TabType) = this.tab == tab
        override suspend fun selectTab(tab: TabType) { this.tab = tab }
        override fun showScreen(screen: FragmentScreen) { shown += screen }
        override fun addScreen(screen: FragmentScreen) { added += screen }
        override fun clearScreens() = Unit
    }

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun whatsNewLinkOpensThePost() {
        signInOnBackend(backend, "link@example.com")
        publishRemoteConfig(mapOf("whats_new_enabled" to "true"))
        val graph = appContentGraph()
        val host = TabHost()
        graph.tabNavigationController.setManipulator(host)

        graph.deepLinkHandler.handleLink("lorremex://whatsnew?id=3")
        awaitUntil { host.added.isNotEmpty() }

        assertEquals(TabType.DASHBOARD, host.tab)
        assertTrue(host.shown.single() is WhatsNewPreviewsScreen)
        // single() fails unless exactly one screen was added, and the cast fails unless that
        // screen is the post destination.
        val post = host.added.single() as WhatsNewPostDestination
        // A bare FragmentActivity is enough to host the post's fragment, apart from the
        // dashboard's navigation.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, post.createFragment()).commitNow()
        val title = activity.requireViewById<TextView>(R.id.whatsNewPostTitle)
        awaitUntil { title.text.isNotEmpty() }
        assertEquals("Faster charts", title.text.toString())
    }
}
