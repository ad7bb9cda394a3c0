/*
 * Opens the hall of fame through its `top_traders` deep link for a user with three closed real
 * deals, two of them won. It checks that the pager shows the user's row with a 67% win rate. It
 * then selects each of the three pages in turn and reads its header to check the page order. Every
 * wait uses awaitUntil, because the deep link, the fetch and the pager's binding all finish
 * asynchronously.
 */
package events

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import content.appContentGraph
import content.awaitUntil
import content.openTradingOnBackend
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The hall of fame opened by its `top_traders` link shows the week's pages in the order win rate, turnover, deals;
 * the user, who won two of three closed real deals, is on the win rate page at 67%.
 */
@RunWith(RobolectricTestRunner::class)
class HallOfFameScreenTest {
    /**
     * This is created anew in setUp, and tearDown shuts it down.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun thePagesShowTheWinRateFirstAsAPercent() {
        val activity = openTradingOnBackend(backend, "fame-screen@example.com")
        // The user's profile, which the start loads, marks their rows.
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        // getValue throws if this email has no user in the backend state.
        val user = backend.state.users.getValue("fame-screen@example.com")
        // Wins of 80, 80 and 0 give two won deals out of three: 2 / 3 = 66.7%, which the assertion
        // below expects to show as "67%".
        listOf(80L, 80L, 0L).forEachIndexed { index, win ->
            user.deals.add(
                BackendStandIn.Deal("h-$index", "$index", user, "bo", "EURUSD", "EUR/USD", 1_000L, "real", "call", "turbo", 1.1, Date(), Date(), 80)
                    .apply { status = "closed"; this.win = win },
            )
        }
        // The deep link is followed only after the deals are in the backend, so the hall of fame
        // fetch includes them.
        appContentGraph().deepLinkHandler.handleLink("lorremex://top_traders")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is HallOfFameFragment && it.view != null } }
        val pager = activity.supportFragmentManager.fragments.first { it is HallOfFameFragment }.requireView().findViewById<ViewPager2>(R.id.viewPager)!!
        // This waits for the computed percentage itself, not just any row, before the texts are
        // asserted.
        awaitUntil { texts(pager).contains("67%") }

        assertTrue(texts(pager).toString(), texts(pager).containsAll(listOf("Best win rate", "You", "67%")))
        // Setting currentItem selects each page in turn. ViewPager2's first child is its internal
        // RecyclerView, whose holder for a page exists only once laid out, hence the wait.
        val headers = (0 until 3).map { page ->
            pager.currentItem = page
            awaitUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page) != null }
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView.findViewById<TextView>(R.id.header)!!.text.toString()
        }
        // The header order checks that the pages run win rate, turnover, deals, in that order.
        assertEquals(listOf("Best win rate", "Highest turnover", "Most deals"), headers)
    }

    /**
     * Collects texts depth first in child order. TextViews give their text, ViewGroups recurse
     * into their children, and every other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
