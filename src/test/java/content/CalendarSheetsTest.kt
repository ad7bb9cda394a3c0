package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import account.ComposeScreen
import android.Manifest
import app.assets.list.CalendarCategory
import app.calendar.state.CalendarEntityDetailsAction
import app.expiration.OptionType
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import calendar.sync.CalendarEntityDetailsViewModel
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsFragment
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import com.lorremex.trading.modules.calendar.switchToFtt.SwitchToFttFragment
import com.lorremex.trading.modules.calendar.systemCalendar.SystemCalendarFragment
import com.lorremex.trading.modules.trading.TradingActivity
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.sheetFragment

/**
 * The calendar details' two sheets: in blitz a related asset first asks to switch to fixed time
 * trades, whose confirmation opens the asset on the trade room tab; "add to calendar" first explains
 * itself, its confirmation asking for the permission, and later without the permission asks for that. The details' content draws a web view
 * that Robolectric can't (androidx.webkit asks for the WebView package), so a crypto post's details
 * are left on their retry and their buttons are sent to a view model from the content graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CalendarSheetsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aRelatedAssetInBlitzAsksToSwitchThenOpensOnTheTradeRoom() {
        val activity = openDetails("calendar-ftt@example.com")
        TradingGraph.get(activity).expirationsManager.optionType = OptionType.BLITZ
        details().dispatch(CalendarEntityDetailsAction.AssetButtonClick("GBPUSD"))
        val sheet = ComposeScreen(activity, SwitchToFttFragment::class.java)
        awaitUntil { "Switch to fixed time trades" in sheet.texts() }

        sheet.click("Switch")
        awaitUntil { TradingGraph.get(activity).assetSelectionManager.currentAsset?.ric == "GBPUSD" }
        assertEquals("GBPUSD", TradingGraph.get(activity).assetSelectionManager.currentAsset!!.ric)
        assertEquals(TabType.LANTEREL, appContentGraph().tabNavigationController.selectedTab)
        assertNull(activity.sheetFragment("switch_to_ftt_fragment"))
    }

    @Test
    fun addToCalendarFirstExplainsItThenAsksForThePermission() {
        val activity = openDetails("calendar-sheet@example.com")
        details().dispatch(CalendarEntityDetailsAction.SystemCalendarButtonClick)
        val sheet = ComposeScreen(activity, SystemCalendarFragment::class.java)
        awaitUntil { "Continue" in sheet.texts() }
        assertTrue("The event goes to your phone's calendar, so it reminds you before it starts." in sheet.texts())

        sheet.click("Continue")
        awaitUntil { activity.sheetFragment("system_calendar_fragment") == null }
        assertEquals(listOf(Manifest.permission.WRITE_CALENDAR), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())

        // Once explained, a refused permission is asked for with its own text.
        details().dispatch(CalendarEntityDetailsAction.SystemCalendarButtonClick)
        awaitUntil { "Allow" in sheet.texts() }
        assertTrue("Allow the app to write to your calendar to add events there." in sheet.texts())
    }

    /** A crypto post opened from the calendar's list (for VIP), its details failing to load. */
    private fun openDetails(email: String): TradingActivity {
        val activity = openTradingOnBackend(backend, email, deposit = 5000)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://calendar?page=crypto")
        val calendar = ComposeScreen(activity, CalendarFragment::class.java)
        awaitUntil { "Ether fees fall" in calendar.texts() }
        appGraph().tradingApiServices.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        calendar.click("Ether fees fall")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is CalendarEntityDetailsFragment && it.view != null } }
        return activity
    }

    private fun details() = (appContentGraph().viewModelConfig.assistedFactoryMap
        .getValue(CalendarEntityDetailsViewModel.ViewModelFactory::class) as CalendarEntityDetailsViewModel.ViewModelFactory)
        .create("p2", CalendarCategory.CRYPTO)
}
