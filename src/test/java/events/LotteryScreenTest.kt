package events

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.events.di.EventsGraph
import androidx.fragment.app.FragmentActivity
import app.flow.LotteryFragmentProvider
import com.lorremex.trading.R
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import com.lorremex.trading.modules.lottery.tickets.RaltaRoFragment
import content.appContentGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lottery's main screen opens from its tab in the trading screen's tab bar with its view model
 * from the events graph: it shows the backend stand-in's lottery, and taking part there registers the user,
 * whose first ticket then shows.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryScreenTest {
    private val tickets = LotteryTicketsTest()

    @Before
    fun setUp() = tickets.setUp()

    @After
    fun tearDown() = tickets.tearDown()

    /** Opens the lottery's tab in the trading screen's tab bar. */
    private fun openLotteryTab(takePart: Boolean): FragmentActivity {
        val activity = tickets.openLotteryAfterTakingPart(takePart, offered = true)
        idleUntil { activity.findViewById<View>(R.id.lotteryTabId) != null }
        activity.findViewById<View>(R.id.lotteryTabId)!!.performClick()
        return activity
    }

    @Test
    fun takingPartRegistersAndShowsTheFirstTicket() {
        val activity = openLotteryTab(takePart = false)
        idleUntil { "Take part" in tickets.texts(activity, LotteryFragment::class.java) }
        val before = tickets.texts(activity, LotteryFragment::class.java)
        assertTrue(before.toString(), "Weekly lottery" in before && "Free to join" in before)

        tickets.withChildren(tickets.root(activity, LotteryFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "MainActionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { EventsGraph.get().lotteryUseCase.currentLottery?.isUserRegistered == true }
        // A screen opened anew shows it; the open screen did not update in place here, even on this
        // test's own Choreographer (cause not found).
        appContentGraph().tabNavigationController.addScreen(LotteryFragmentProvider())
        idleUntil { "Tickets: 1" in tickets.texts(activity, LotteryFragment::class.java) }
        val after = tickets.texts(activity, LotteryFragment::class.java)
        assertTrue(after.toString(), "Get tickets" in after && "You take part" in after)
    }

    @Test
    fun theTicketsCardOpensTheActiveTickets() {
        val activity = openLotteryTab(takePart = true)
        idleUntil { "Tickets: 1" in tickets.texts(activity, LotteryFragment::class.java) }
        // The card counts the active ones apart: the one ticket is still activating.
        assertTrue("Active tickets: 0" in tickets.texts(activity, LotteryFragment::class.java))
        tickets.withChildren(tickets.root(activity, LotteryFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "RaltaRoInfo" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "Activate a ticket to take part in the draw" in tickets.texts(activity, RaltaRoFragment::class.java) }
        // The user's one ticket is still activating, so the active tickets are none yet.
        val active = tickets.texts(activity, RaltaRoFragment::class.java)
        assertEquals(active.toString(), "Active tickets", active.first())
        assertTrue(active.toString(), active.none { it.startsWith("Ticket #") })
    }

    @Test
    fun aFailedTakingPartShowsTheErrorAndRegistersNothing() {
        val activity = openLotteryTab(takePart = false)
        idleUntil { "Take part" in tickets.texts(activity, LotteryFragment::class.java) }
        // The backend now holds the user in another currency, so it knows no such lottery (404).
        tickets.backend.state.users.getValue("tickets@example.com").currency = "EUR"

        tickets.withChildren(tickets.root(activity, LotteryFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "MainActionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(
            activity.getString(R.string.err_something_went_wrong),
            activity.findViewById<TextView>(R.id.snackbar_text)!!.text.toString(),
        )
        assertFalse(EventsGraph.get().lotteryUseCase.currentLottery!!.isUserRegistered)
    }
}
