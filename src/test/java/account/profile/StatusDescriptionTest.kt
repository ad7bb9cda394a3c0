/*
 * Both tests sign a user in and open the trading screen through openTradingOnBackend. They then
 * add the status description fragment into the content view with commitNow, so its views can be
 * found at once. The first test awaits the card's status name and each progress bar's value. The
 * second clicks the first terms row and reads the navigation bottom sheet that it opens. texts
 * collects a view tree's texts depth first, empty ones included.
 */
package account.profile

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.statuses.description.StatusDescriptionFragment
import content.awaitUntil
import content.openTradingOnBackend
import DalveRia.findNavigationBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The status description screen (nothing of the first commit opens it, so it stands alone over the
 * trading screen): the user's status card with the deposits still needed for the next status, the
 * statuses' progress, and the deposits that reach each status.
 */
@RunWith(RobolectricTestRunner::class)
class StatusDescriptionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun showsTheUsersStatusAndItsProgressTowardsTheNext() {
        // The third argument is 200 here; the row test passes none, and the figures asserted below
        // belong to this call.
        val activity = openTradingOnBackend(backend, "description@example.com", 200)
        val fragment = StatusDescriptionFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val card = fragment.requireView().findViewById<View>(R.id.userStatusView)!!

        awaitUntil { "Standard" in texts(card) }
        // The texts serve as the failure message; only the ending is matched, so whatever precedes
        // "300.00" passes.
        assertTrue(texts(card).toString(), texts(card).any { it.endsWith("300.00 more to Gold") })
        val progress = fragment.requireView().findViewById<View>(R.id.statusesProgressView)!!
        awaitUntil { progress.findViewById<ProgressBar>(R.id.progressToGold)!!.progress == 40 }
        // Read once Gold's bar has reached 40, without a wait of their own.
        assertEquals(100, progress.findViewById<ProgressBar>(R.id.progressToStandard)!!.progress)
        assertEquals(4, progress.findViewById<ProgressBar>(R.id.progressToVip)!!.progress)
        awaitUntil { "Deposits to reach" in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).let { "Deposits to reach" in it && it.any { text -> text.endsWith("5,000.00") } })
    }

    @Test
    fun aTermsRowOpensItsMeaningInTheSheet() {
        val activity = openTradingOnBackend(backend, "description-row@example.com")
        val fragment = StatusDescriptionFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<ViewGroup>(R.id.statusInfoRecyclerView)!!
        // The list fills after the fragment is shown, so a row is awaited before the click.
        awaitUntil { list.childCount > 0 }

        list.getChildAt(0).performClick()

        // Re-reads the sheet on each call; with no sheet or no view yet it gives an empty list.
        val sheetTexts = { activity.findNavigationBottomSheet()?.view?.let(::texts).orEmpty() }
        awaitUntil { "The deposits in total that bring each status." in sheetTexts() }
        assertTrue(sheetTexts().toString(), "Deposits to reach" in sheetTexts())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it).asSequence() }.toList()
        else -> emptyList()
    }
}
