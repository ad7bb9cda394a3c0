package events

import com.lorremex.trading.modules.lottery.guide.FenlaDexFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lottery's guide ("how it works") opens from the lottery screen's button and tells the backend stand-in's ticket price. */
@RunWith(RobolectricTestRunner::class)
class LotteryGuideTest {
    private val tickets = LotteryTicketsTest()

    @Before
    fun setUp() = tickets.setUp()

    @After
    fun tearDown() = tickets.tearDown()

    @Test
    fun theGuideTellsTheTicketPrice() {
        val activity = tickets.openLotteryAfterTakingPart(takePart = false)

        tickets.clickOnLottery(activity, "InfoButton")
        // The price takes the currency's symbol once the user's currency has loaded.
        fun tellsThePrice(guide: List<String>) =
            guide.size > 1 && guide.first() == "How it works" && guide[1].removePrefix("1. Deposit ").removePrefix("$").startsWith("10")
        idleUntil { tellsThePrice(tickets.texts(activity, FenlaDexFragment::class.java)) }
        val guide = tickets.texts(activity, FenlaDexFragment::class.java)
        assertTrue(guide.toString(), tellsThePrice(guide))
    }
}
