package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.content.di.ContentGraph
import app.deeplink.DeepLinkParser
import app.deeplink.NavigationScenarioRegistry
import app.deeplink.ScenarioResolver
import app.navigation.NavigationManipulator
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType as NavigationTab
import app.navigation.TabNavigationController
import app.whatsnew.WhatsNewPostDestination
import app.whatsnew.WhatsNewPreviewsScreen
import backend.BackendStandIn
import com.lorremex.trading.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A "whatsnew" deep link with a post id opens the previews list with the post on top of it on the
 * dashboard tab, and the post's screen shows the post from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatsNewLinkTest {
    private lateinit var backend: BackendStandIn

    private class TabHost : NavigationManipulator {
        val shown = mutableListOf<FragmentScreen>()
        val added = mutableListOf<FragmentScreen>()
        var tab: NavigationTab? = null
        override fun onTabSelected(tab: NavigationTab) { this.tab = tab }
        override fun isTabActive(tab: NavigationTab) = this.tab == tab
        override suspend fun selectTab(tab: NavigationTab) { this.tab = tab }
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
    fun whatsNewLinkOpensThePost() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val services = signedInServices(context, backend, "link@example.com")
        val tabs = TabNavigationController(LanteRelTabTypeProvider())
        val host = TabHost()
        tabs.setManipulator(host)
        val graph = ContentGraph(context, { services }, { testEventSender(context) }, { emptyMap() }, { tabs })
        ContentGraph.set(graph)
        val handlers = mapOf(
            "whatsnew" to graph.whatsNewDeeplinkHandler(ContentTestRemoteConfig(mapOf("whats_new_enabled" to "true")))
        )

        val parsed = requireNotNull(
            DeepLinkParser(NavigationScenarioRegistry(handlers)).parse("lorremex://whatsnew?id=3")
        )
        val handler = requireNotNull(ScenarioResolver(handlers).resolve(parsed))
        assertTrue(handler.isEnabled())
        handler.handle(parsed)

        assertEquals(TabType.DASHBOARD, host.tab)
        assertTrue(host.shown.single() is WhatsNewPreviewsScreen)
        val post = host.added.single() as WhatsNewPostDestination
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, post.createFragment()).commitNow()
        val title = activity.requireViewById<TextView>(R.id.whatsNewPostTitle)
        awaitUntil { title.text.isNotEmpty() }
        assertEquals("Faster charts", title.text.toString())
    }
}
