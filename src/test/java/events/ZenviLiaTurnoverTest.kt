package events

import app.events.di.EventsGraph
import app.gardetra.TurnoverTab
import app.mtls.Target
import backend.BackendStandIn
import backend.BackendTradersWay
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.zenviLia.turnover.ZenviLiaTurnoverFragment
import content.appContentGraph
import content.signInOnBackend
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The traders' way turnover opens on the main screen's tab navigation with its view model from the
 * events graph and shows the turnover of the event that the app selected on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaTurnoverTest {
    private lateinit var backend: BackendStandIn
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun turnoverShowsTheRealDealsOfTheSelectedEvent() {
        signInOnBackend(backend, "turnover@example.com")
            .initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val user = backend.state.users.getValue("turnover@example.com")
        user.deals.add(
            BackendStandIn.Deal("u-1", "1", user, "bo", "EURUSD", "EUR/USD", 12_345L, "real", "call", "turbo", 1.1, Date(), Date(), 80),
        )
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            EventsGraph.get().zenviLiaController.selectEvent(BackendTradersWay.EVENT_ID)
        }
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        appContentGraph().tabNavigationController.addScreen(TurnoverTab())
        idleUntil { screens.texts(activity, ZenviLiaTurnoverFragment::class.java).size > 2 }

        val texts = screens.texts(activity, ZenviLiaTurnoverFragment::class.java)
        assertEquals(texts.toString(), "Your turnover", texts.first())
        assertTrue(texts.toString(), texts[1].contains("123.45"))
    }
}
