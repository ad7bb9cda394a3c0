/*
 * Opens the trading screen against a BackendStandIn started before each test, then reads Compose
 * UIs through their semantics trees: roomNodes for the trade room, and nodes for the preview
 * sheet's ComposeView. nodes flushes snapshot changes, idles the main looper and forces a measure
 * and layout before walking the unmerged tree depth first, so each read sees the current
 * composition. Clicks go through the OnClick semantics actions rather than touch events. Each read
 * is wrapped in awaitUntil because the sheets appear asynchronously.
 */
package content

import trading.roomNodes
import ui.sheetFragment
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import com.lorremex.trading.modules.trading.TradingActivity
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chart room's calendar preview: over the trading screen's asset (a currency pair) the chart
 * toolbar offers its calendar button, which opens the economic calendar's preview sheet with the
 * first events of the backend stand-in's week; "show all" closes it and opens the calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CalendarPreviewTest {
    /**
     * Started fresh in setUp and shut down in tearDown, so no backend state carries over between
     * tests.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun calendarButtonOpensThePreviewOfTheWeeksFirstEvents() {
        val activity = openTradingOnBackend(backend, "calendar-preview@example.com")
        // The trade room's chart tools row.
        awaitUntil { activity.roomNodes().any { it.tag == "CalendarButton" } }
        // Invokes the semantics click action directly; if the button has no action, the !! throws.
        activity.roomNodes().first { it.tag == "CalendarButton" }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for exactly three cards, then checks their titles in order.
        awaitUntil { cards(activity).size == 3 }
        assertEquals(listOf("Non-Farm Payrolls", "CPI y/y", "Interest Rate Decision"), cards(activity))

        click(preview(activity)!!, "ShowAllButton")
        // Both conditions are needed: the preview sheet must be gone and the calendar fragment
        // must have been added.
        awaitUntil { preview(activity) == null && activity.supportFragmentManager.fragments.any { it is CalendarFragment } }
        assertNull(preview(activity))
    }

    private fun preview(activity: TradingActivity): View? =
        activity.sheetFragment("calendar_preview_fragment")?.view

    /** The preview's cards' titles (a card's texts: its time, then its title). */
    private fun cards(activity: TradingActivity): List<String> {
        // A closed sheet, or one whose view is not yet created, yields no cards instead of
        // throwing.
        val view = preview(activity) ?: return emptyList()
        // Takes the first text in the card's subtree, walked in preorder.
        return nodes(view).filter { it.tag == "CalendarCard" }.map { card -> textsOf(card)[0] }
    }

    private fun click(view: View, tag: String) = nodes(view).first { it.tag == tag }.config[SemanticsActions.OnClick].action!!.invoke()

    private val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)

    private fun textsOf(node: SemanticsNode): List<String> =
        withChildren(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        // The composition's root is the ComposeView's first child; before it exists the empty list
        // lets awaitUntil try again.
        val owner = (view as ComposeView).getChildAt(0) as? ViewRootForTest ?: return emptyList()
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Preorder: the node itself, then each child's subtree in order.
     */
    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
