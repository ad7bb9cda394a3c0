package events

import app.flow.LotteryFragmentProvider
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import content.appContentGraph
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lottery's main screen draws its pictures, the header's, the user's tickets' and the prize's, from the lottery's
 * files on the backend stand-in's static host.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryArtTest {
    private val tickets = LotteryTicketsTest()

    @Before
    fun setUp() = tickets.setUp()

    @After
    fun tearDown() = tickets.tearDown()

    @Test
    fun theScreenLoadsTheLotterysPictures() {
        val activity = tickets.openLotteryAfterTakingPart()

        appContentGraph().tabNavigationController.addScreen(LotteryFragmentProvider())
        idleUntil { "Tickets: 1" in tickets.texts(activity, LotteryFragment::class.java) }
        val pictures = listOf("lottery_portrait.jpg", "ticket_active.png", "main_prize.png")
        idleUntil { tickets.backend.lotteryPictures.served.containsAll(pictures) }
        assertTrue(tickets.backend.lotteryPictures.served.toString(), tickets.backend.lotteryPictures.served.containsAll(pictures))
    }
}
