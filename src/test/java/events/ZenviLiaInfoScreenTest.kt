package events

import app.datetime.DateFormatterImpl
import app.events.di.EventsGraph
import app.zenvilia.info.ZenviLiaInfoFragmentEntry
import backend.BackendStandIn
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import content.appContentGraph
import content.signInOnBackend
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The traders' way info opens on the main screen's tab navigation with its view model from the
 * events graph and names the dates of the active event that the traders' way store holds.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaInfoScreenTest {
    private lateinit var backend: BackendStandIn
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun infoNamesTheActiveEventsDates() {
        signInOnBackend(backend, "way@example.com")
        // Running now: started a day ago, finishes in 30 days.
        val now = System.currentTimeMillis()
        val start = Date(now - TimeUnit.DAYS.toMillis(1))
        val finish = Date(now + TimeUnit.DAYS.toMillis(30))
        withMainLooper {
            EventsGraph.get().zenviLiaStorage.saveActiveEvent(
                ZenviLiaActiveEvent("way-1", "active", start, finish, finish, finish, 100_000),
            )
        }
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        appContentGraph().tabNavigationController.addScreen(ZenviLiaInfoFragmentEntry())
        idleUntil { screens.texts(activity, ZenviLiaInfoFragment::class.java).size > 1 }

        val texts = screens.texts(activity, ZenviLiaInfoFragment::class.java)
        val dates = DateFormatterImpl(activity)
        assertEquals(texts.toString(), 11, texts.size)
        assertEquals("1. Trade every day", texts[1])
        assertEquals("The event runs from ${dates.formatMediumDate(start)} to ${dates.formatMediumDate(finish)}.", texts.last())
    }
}
