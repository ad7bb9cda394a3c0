package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import backend.BackendStandIn
import com.lorremex.trading.modules.tournaments.menu.TournamentsMenuFragment
import com.lorremex.trading.modules.tournaments.card.TournamentCardFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The link `tournament`, through the content graph's link handlers, opens the backend's tournament
 * of its id on the tournaments tab while tournaments are offered; a tournament the backend lacks
 * leads to the tournaments menu on the account tab instead.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        // The flag is published in setUp, so it is already set when each test opens the trading
        // screen.
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun tournamentLinkOpensTheTournamentsCard() {
        val activity = openTradingOnBackend(backend, "tournament-link@example.com", deposit = 500)
        appContentGraph().deepLinkHandler.handleLink("lorremex://tournament?id=1")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is TournamentCardFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is TournamentCardFragment })
        assertEquals(TabType.TOURNAMENTS, appContentGraph().tabNavigationController.selectedTab)
    }

    @Test
    fun anUnknownTournamentLeadsToTheTournamentsMenu() {
        val activity = openTradingOnBackend(backend, "tournament-unknown@example.com", deposit = 500)
        appContentGraph().deepLinkHandler.handleLink("lorremex://tournament?id=404")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is TournamentsMenuFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is TournamentsMenuFragment })
        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
    }
}
