package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.os.Looper
import app.navigation.NavigationManipulator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A deep link opened through the app's content graph is parsed, resolved by its first segment to
 * its handler, and the handler opens the tab that the link names on the main navigation; a link
 * that names no handler changes nothing.
 */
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

    @Test
    fun linksOpenTheTabsTheyName() {
        val graph = appContentGraph()
        val host = TabHost()
        graph.tabNavigationController.setManipulator(host)

        for ((link, tab) in listOf(
            "lorremex://predictions" to TabType.PREDICTIONS,
            "lorremex://dashboard?from=push" to TabType.DASHBOARD,
        )) {
            graph.deepLinkHandler.handleLink(link)
            awaitUntil { host.selected.lastOrNull() == tab }
            assertEquals(tab, graph.tabNavigationController.selectedTab)
            assertEquals(tab, host.selected.last())
        }
        val count = host.selected.size
        graph.deepLinkHandler.handleLink("lorremex://unknown")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, host.selected.size)
        assertEquals(TabType.DASHBOARD, graph.tabNavigationController.selectedTab)
    }
}
