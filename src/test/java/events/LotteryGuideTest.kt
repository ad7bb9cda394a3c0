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
        idleUntil { tickets.texts(activity, FenlaDexFragment::class.java).size > 1 }
        val guide = tickets.texts(activity, FenlaDexFragment::class.java)
        // The price takes the currency's symbol once the user's currency has loaded.
        assertTrue(guide.toString(), guide.first() == "How it works" && guide[1].removePrefix("1. Deposit ").removePrefix("$").startsWith("10"))
    }
}
