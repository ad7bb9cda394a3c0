/*
 * Runs the hall of fame's info flow end to end against a local backend. It signs a user in on the
 * trading screen, follows the `top_traders` deep link, taps the hall of fame's info button and
 * checks the sheet that opens: the first title the sheet's title flow emits, and a description
 * that names the profit unit, has exactly three lines and carries at least three spans. Navigation
 * and sheet display are asynchronous, so each step waits with awaitUntil for the view it needs.
 */
package events

import android.text.Spanned
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.info.HallOfFameInfoFragment
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import content.appContentGraph
import content.awaitUntil
import content.openTradingOnBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.sheetFragment

/**
 * The hall of fame's info button (the hall of fame opened by its `top_traders` link) opens the info sheet through its
 * screen spec, which titles its tab and lists the column description line by line with the profit unit filled in.
 */
@RunWith(RobolectricTestRunner::class)
class HallOfFameInfoTest {
    /**
     * Each test gets a new backend in setUp, and tearDown shuts it down.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        // This runs after the backend starts and before any screen opens.
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun infoButtonShowsTheColumnDescriptionAsBulletedLines() {
        val activity = openTradingOnBackend(backend, "fame-info@example.com")
        appContentGraph().deepLinkHandler.handleLink("lorremex://top_traders")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is HallOfFameFragment && it.view != null } }
        // The fragment is looked up again after the wait. The `!!` fails the test if the hall of
        // fame's view has no info button.
        activity.supportFragmentManager.fragments.first { it is HallOfFameFragment }.requireView().findViewById<View>(R.id.infoButton)!!.performClick()
        awaitUntil { activity.sheetFragment("hall_of_fame_info_fragment")?.view != null }

        val fragment = activity.sheetFragment("hall_of_fame_info_fragment") as HallOfFameInfoFragment
        // runBlocking with first() blocks until the title flow emits, then compares only that
        // first value.
        assertEquals("Hall of fame", runBlocking { fragment.observeTitle().first() })
        val description = fragment.requireView().findViewById<TextView>(R.id.description)!!.text
        assertTrue(description.toString(), description.toString().contains("counts in cents"))
        // lines() splits on line breaks, so three lines mean two breaks. A trailing break would
        // add an empty fourth item and fail this check.
        assertEquals(3, description.toString().lines().size)
        // The cast fails if the view holds plain text. Passing Any collects every span type, so
        // ">= 3" also allows extra spans beside one per line.
        val spans = (description as Spanned).getSpans(0, description.length, Any::class.java)
        assertTrue("each line is its own bulleted paragraph", spans.size >= 3)
    }
}
