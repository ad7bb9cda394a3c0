package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import backend.BackendStandIn
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The link `top_traders`, through the content graph's link handlers, opens the hall of fame on the
 * account tab while payments are offered.
 */
@RunWith(RobolectricTestRunner::class)
class TopTradersLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun topTradersLinkOpensTheHallOfFameOnTheAccountTab() {
        val activity = openTradingOnBackend(backend, "top-traders-link@example.com")
        appContentGraph().deepLinkHandler.handleLink("lorremex://top_traders")
        // Waiting for a created view, not just an added fragment, means the screen was built
        // before the selected tab is read.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is HallOfFameFragment && it.view != null } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is HallOfFameFragment })
        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
    }
}
