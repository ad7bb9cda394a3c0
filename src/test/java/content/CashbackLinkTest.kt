package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import backend.BackendStandIn
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import events.cashbackScreenLoaded
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The link `cashback`, through the content graph's link handlers, opens the daily cashback on the
 * dashboard for a paying user once the restrictions are loaded; a free user's link is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class CashbackLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        publishRemoteConfig(mapOf("daily_cashback_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun cashbackLinkOpensTheCashbackForAPayingUser() {
        val activity = openTradingOnBackend(backend, "cashback-link@example.com", deposit = 500)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://cashback")
        // The link's availability hears the reviewer mode from a config update applied after it asks.
        awaitUntil { false }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        awaitUntil { activity.supportFragmentManager.fragments.any { it is CashbackFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is CashbackFragment })
        awaitUntil { cashbackScreenLoaded(activity) }
        assertEquals(TabType.DASHBOARD, appContentGraph().tabNavigationController.selectedTab)
    }

    @Test
    fun aFreeUsersCashbackLinkIsDropped() {
        val activity = openTradingOnBackend(backend, "cashback-free@example.com")
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://cashback")
        awaitUntil { false }
        assertFalse(activity.supportFragmentManager.fragments.any { it is CashbackFragment })
    }
}
