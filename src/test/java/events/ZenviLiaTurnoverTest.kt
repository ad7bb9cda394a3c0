package events

import account.ComposeScreen
import backend.BackendStandIn
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import com.lorremex.trading.modules.zenviLia.turnover.ZenviLiaTurnoverFragment
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The traders' way turnover opens as a sheet from the main screen's local-currency line (shown to a user whose currency
 * is not the dollar) with its view model from the events graph, and shows the turnover of the event that the app
 * selected on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaTurnoverTest {
    private val way = ZenviLiaScreenTest()

    @Before
    fun setUp() = way.setUp()

    @After
    fun tearDown() = way.tearDown()

    @Test
    fun turnoverShowsTheRealDealsOfTheSelectedEvent() {
        val activity = way.openTab("turnover@example.com") { user ->
            user.currency = "INR"
            way.backend.currentCurrency = "INR"
            user.deals.add(
                BackendStandIn.Deal("u-1", "1", user, "bo", "EURUSD", "EUR/USD", 12_345L, "real", "call", "turbo", 1.1, Date(), Date(), 80),
            )
        }
        val screen = ComposeScreen(activity, ZenviLiaFragment::class.java)
        idleUntil { screen.nodes().any { it.config.toString().contains("LocalCurrencyButton") } }
        way.click(screen, "LocalCurrencyButton")

        val turnover = ComposeScreen(activity, ZenviLiaTurnoverFragment::class.java)
        idleUntil { turnover.texts().size > 2 }
        val texts = turnover.texts()
        assertEquals(texts.toString(), "Your turnover", texts.first())
        assertTrue(texts.toString(), texts[1].contains("123.45"))
    }
}
