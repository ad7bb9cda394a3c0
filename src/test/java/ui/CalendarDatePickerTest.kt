package ui

import content.tradingScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The date picker (CustomDatePickerDialog) as the economic calendar opens it from its range's ends:
 * Cancel closes it and leaves the range; a day picked for the range's end and confirmed with OK
 * narrows the list to the events up to that day.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CalendarDatePickerTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theRangesEndPickedInTheDatePickerNarrowsTheList() {
        signInOnBackend(backend, "calendar-picker@example.com")
        val activity = tradingScreen().setup().get()
        // Selects the dashboard tab first, so the deep link opens the calendar over it.
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://calendar")
        val week = listOf("Non-Farm Payrolls", "CPI y/y", "Interest Rate Decision", "Retail Sales m/m", "GDP q/q")
        awaitUntil { cards(activity) == week }

        openPicker(activity, "To")
        // In the dialog's merged tree, the Cancel button's node carries its label as its only
        // text.
        click(dialog().first { it.texts() == listOf("Cancel") })
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(week, cards(activity))

        // Tomorrow, on the picker's month (it opens on the range's end, a week on).
        openPicker(activity, "To")
        // Formats tomorrow in the same US-English pattern as the text of the picker's day nodes:
        // weekday, month name, day and year.
        val tomorrow = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(LocalDate.now().plusDays(1))
        // The picker opens on the month of the range's end, a week on. When tomorrow falls in the
        // month before that, its day only appears after the previous-month arrow is clicked.
        if (dialog().none { it.texts() == listOf(tomorrow) }) {
            click(dialog().first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> "previous month" in d } })
        }
        click(dialog().first { it.texts() == listOf(tomorrow) })
        click(dialog().first { it.texts() == listOf("OK") })
        // After OK the range ends tomorrow, and only the first four events fall on or before that
        // day, so the fifth drops out.
        awaitUntil { cards(activity) == week.subList(0, 4) }
        assertEquals(week.subList(0, 4), cards(activity))
    }

    /**
     * In the unmerged tree the label's own node has no click action. The walk therefore goes up
     * through the parents to the first node that has one, then waits until the dialog shows.
     */
    private fun openPicker(activity: FragmentActivity, end: String) {
        val label = screen(activity).first { it.texts() == listOf(end) }
        click(generateSequence(label) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Calls the node's click lambda directly. Sending apply notifications hands the snapshot
     * changes to composition, and idling the looper runs the recomposition that follows.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A node with no Text property gives an empty list, which matches no label.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The cards' titles (a card's texts: its title, then its time). */
    private fun cards(activity: FragmentActivity) = screen(activity)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "CalendarCard" }
        .map { card -> withChildren(card).flatMap { it.texts() }[0] }

    /**
     * Requires that a dialog has been shown, or the non-null assertion throws. Reads the merged
     * tree of every compose root under the dialog's decor view.
     */
    private fun dialog(): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        return roots(ShadowDialog.getLatestDialog()!!.window!!.decorView).flatMap { withChildren(it.semanticsOwner.rootSemanticsNode) }
    }

    /**
     * Returns an empty list while no CalendarFragment has a view, or while its ComposeView has no
     * test root yet, so callers inside awaitUntil simply try again. The layout pass runs first so
     * the semantics match the latest state, and the unmerged tree keeps each text in its own node.
     */
    private fun screen(activity: FragmentActivity): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.lastOrNull { it is CalendarFragment && it.view != null }
            ?: return emptyList()
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as? ViewRootForTest ?: return emptyList()
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Searches depth first. A view that is a compose root is kept, and its children are still
     * searched.
     */
    private fun roots(view: View): List<ViewRootForTest> = buildList {
        if (view is ViewRootForTest) add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) addAll(roots(view.getChildAt(i)))
    }

    /**
     * Pre-order: a node comes before each child's subtree, in order, so a card's title comes
     * before its time.
     */
    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
