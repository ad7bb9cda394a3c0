package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.deeplink.DashboardLinkHandler
import app.deeplink.DeepLinkParser
import app.deeplink.NavigationScenarioRegistry
import app.deeplink.PredictionsLinkHandler
import app.deeplink.ScenarioResolver
import app.navigation.NavigationManipulator
import app.navigation.TabNavigationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A deep link is parsed, resolved by its first segment to its handler, and the handler opens the
 * tab that the link names on the main navigation.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    /** The main screen's tab host, as the navigation controller drives it. */
    private class TabHost : NavigationManipulator {
        val selected = mutableListOf<TabType>()
        override fun onTabSelected(tab: TabType) { selected += tab }
        override fun isTabActive(tab: TabType) = selected.lastOrNull() == tab
        override suspend fun selectTab(tab: TabType) { selected += tab }
        override fun showScreen(screen: FragmentScreen) = Unit
        override fun addScreen(screen: FragmentScreen) = Unit
        override fun clearScreens() = Unit
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun linksOpenTheTabsTheyName() = runTest {
        val controller = TabNavigationController(LanteRelTabTypeProvider())
        val host = TabHost()
        controller.setManipulator(host)
        val handlers = mapOf(
            "predictions" to PredictionsLinkHandler(controller),
            "dashboard" to DashboardLinkHandler(controller),
        )
        val parser = DeepLinkParser(NavigationScenarioRegistry(handlers))
        val resolver = ScenarioResolver(handlers)

        for ((link, tab) in listOf(
            "lorremex://predictions" to TabType.PREDICTIONS,
            "lorremex://dashboard?from=push" to TabType.DASHBOARD,
        )) {
            val parsed = requireNotNull(parser.parse(link))
            val handler = requireNotNull(resolver.resolve(parsed))
            assertTrue(handler.isEnabled())
            handler.handle(parsed)
            assertEquals(tab, controller.selectedTab)
            assertEquals(tab, host.selected.last())
        }
        assertNull(parser.parse("lorremex://unknown"))
    }
}
