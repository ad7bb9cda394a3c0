package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import account.ComposeScreen
import android.view.View
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.assets.list.CalendarCategory
import app.calendar.state.CalendarEntityDetailsAction
import app.calendar.state.CalendarRequest
import app.model.Async
import app.mtls.Target
import calendar.sync.CalendarEntityDetailsViewModel
import com.lorremex.trading.data.types.calendar.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import backend.BackendStandIn
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The economic calendar, opened from the dashboard's more list after the start's loads, or by its
 * link on the main screen's dashboard: the backend stand-in's events of the week, by time under
 * their days' headers; a tapped day narrows the list to it and "important only" to the
 * high-volatility events; a listed event's details load, and go to the
 * system calendar; a failed load offers the retry.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EconomicCalendarTest {
    private lateinit var backend: BackendStandIn

    /**
     * The five titles in their expected card order; subList(2, 4) is the third and fourth, the
     * second day's events.
     */
    private val week = listOf("Non-Farm Payrolls", "CPI y/y", "Interest Rate Decision", "Retail Sales m/m", "GDP q/q")

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theDashboardsMoreListOpensTheWeeksEventsUnderTheirDays() {
        val activity = openTradingOnBackend(backend, "calendar@example.com")
        // Taps the tab bar's dashboard item by view id, as a user would, where openCalendar
        // selects the tab through the navigation controller instead.
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Show more" in dashboard.texts() }
        dashboard.click("Show more")
        val more = ComposeScreen(activity, DashboardMoreFragment::class.java)
        awaitUntil { "Economic calendar" in more.texts() }
        more.click("Economic calendar")
        awaitUntil { cards(activity) == week }

        // Today, tomorrow and the third day each head their events.
        assertEquals(listOf("H", "C", "C", "H", "C", "C", "H", "C"), rows(activity))
        // Header texts come in tree order, so the first belongs to the earliest day.
        assertEquals("Today", texts(activity, "CalendarDateHeader").first())
        // A free user is not offered the crypto calendar: the calendar has one page and no tabs.
        assertTrue(nodes(activity, CalendarFragment::class.java).none { it.tag == "CalendarTabs" })
    }

    @Test
    fun aDayAndImportantOnlyNarrowTheList() {
        signInOnBackend(backend, "calendar-filters@example.com")
        val activity = openCalendar()
        awaitUntil { cards(activity) == week }

        // Taps the second day (index 1). By the row pattern H C C H C C H C, that day holds cards
        // 2 and 3, so the list becomes week.subList(2, 4).
        click(activity, "Day", 1)
        awaitUntil { cards(activity) == week.subList(2, 4) }
        assertEquals(week.subList(2, 4), cards(activity))

        // Taps the chosen day's chip and then important only. The expected pair spans day one and
        // day two, which shows that the day filter was lifted before importance applied.
        click(activity, "SelectedDay", 0)
        click(activity, "ImportantOnly", 0)
        awaitUntil { cards(activity) == listOf("Non-Farm Payrolls", "Interest Rate Decision") }
        assertEquals(listOf("Non-Farm Payrolls", "Interest Rate Decision"), cards(activity))
    }

    @Test
    fun aListedEventsDetailsLoadAndGoToTheSystemCalendar() {
        signInOnBackend(backend, "calendar-details@example.com")
        val activity = openCalendar()
        awaitUntil { cards(activity) == week }

        // The details screen's own view model, as its screen gets it from the content graph (the
        // screen itself draws a web view, whose androidx.webkit call needs a WebView package that
        // Robolectric lacks).
        val factory = appContentGraph().viewModelConfig.assistedFactoryMap
            .getValue(CalendarEntityDetailsViewModel.ViewModelFactory::class) as CalendarEntityDetailsViewModel.ViewModelFactory
        // Creates the view model for the event id "e3" in the economic category; the assertion
        // below expects that id's title.
        val details = factory.create("e3", CalendarCategory.ECONOMIC)
        // The screen collects the state (collectAsState), which starts the view model's first load.
        GlobalScope.launch(Dispatchers.Main.immediate) { details.container.stateFlow.first { it is Async.Success } }
        awaitUntil { details.container.stateFlow.value is Async.Success }
        val state = (details.container.stateFlow.value as Async.Success).data
        assertEquals("Interest Rate Decision", (state.calendarEntityDetails as CalendarEvent).title)

        var request: CalendarRequest? = null
        // Launched with immediate dispatch before the action, so the collector already waits on
        // the side effects when AddToSystemCalendar emits one.
        GlobalScope.launch(Dispatchers.Main.immediate) { request = details.container.sideEffectFlow.first() }
        details.dispatch(CalendarEntityDetailsAction.AddToSystemCalendar)
        awaitUntil { request != null }
        // The cast also checks the kind of request that the action produced.
        assertEquals("Interest Rate Decision", (request as CalendarRequest.AddToSystemCalendarRequest).title)
    }

    @Test
    fun aFailedLoadOffersTheRetry() {
        val api = signInOnBackend(backend, "calendar-offline@example.com")
        api.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        val activity = openCalendar()
        awaitUntil { "Try again" in allTexts(activity, CalendarFragment::class.java) }

        api.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        nodes(activity, CalendarFragment::class.java)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "Try again" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { cards(activity) == week }
        assertEquals(week, cards(activity))
    }

    /**
     * Opens the calendar by its link on the dashboard tab and returns once the calendar fragment
     * has its view.
     */
    private fun openCalendar(): FragmentActivity {
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://calendar")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is CalendarFragment && it.view != null } }
        return activity
    }

    /** The cards' titles (a card's texts: its title, then its time). */
    private fun cards(activity: FragmentActivity) =
        nodes(activity, CalendarFragment::class.java).filter { it.tag == "CalendarCard" }.map { card -> textsOf(card)[0] }

    /**
     * Maps header and card tags to H and C and drops every other node, giving the list's layout
     * sequence in tree order.
     */
    private fun rows(activity: FragmentActivity) = nodes(activity, CalendarFragment::class.java)
        .mapNotNull { mapOf("CalendarDateHeader" to "H", "CalendarCard" to "C")[it.tag] }

    private fun texts(activity: FragmentActivity, tag: String) =
        nodes(activity, CalendarFragment::class.java).filter { it.tag == tag }.flatMap(::textsOf)

    /**
     * Invokes the click action of the index-th node with the tag, in tree order, without a touch
     * event; it throws if fewer such nodes exist or the node has no action.
     */
    private fun click(activity: FragmentActivity, tag: String, index: Int) {
        val node = nodes(activity, CalendarFragment::class.java).filter { it.tag == tag }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Reads each node's own texts only, since nodes already lists every descendant.
     */
    private fun allTexts(activity: FragmentActivity, type: Class<out Fragment>) = nodes(activity, type).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)

    /**
     * Collects texts from the node and its descendants depth-first, which is why a card's title
     * comes first.
     */
    private fun textsOf(node: SemanticsNode): List<String> =
        withChildren(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: FragmentActivity, type: Class<out Fragment>): List<SemanticsNode> {
        // Sends pending snapshot writes to their observers so that recomposition is scheduled
        // before the looper runs.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        // The newest such fragment with a view. Returning an empty list when none is shown lets
        // the awaitUntil checks keep polling instead of failing.
        val fragment = activity.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.view != null }
            ?: return emptyList()
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as? ViewRootForTest ?: return emptyList()
        // Measures and lays out the root, so the semantics reflect the latest composition.
        owner.measureAndLayoutForTest()
        // The unmerged tree keeps each tagged card and header as its own node instead of folding
        // it into a clickable parent.
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Pre-order traversal: each node comes before its children, and the children come in their
     * order.
     */
    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
