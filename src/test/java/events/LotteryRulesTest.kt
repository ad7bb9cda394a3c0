/*
 * Forwards setup and teardown to a LotteryTicketsTest instance, opens the lottery screen after
 * taking part and clicks its rules button. It then checks the rules screen's title, its first
 * paragraph and its last text, which must equal the dortaVioThirdParagraph string.
 */
package events

import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.lottery.rules.DortaVioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lottery's rules open from the lottery screen's button and tell the backend stand-in's lottery dates. */
@RunWith(RobolectricTestRunner::class)
class LotteryRulesTest {
    /**
     * The helper owns the backend and the screen-driving steps, so setUp and tearDown only forward
     * to it.
     */
    private val tickets = LotteryTicketsTest()

    @Before
    fun setUp() = tickets.setUp()

    @After
    fun tearDown() = tickets.tearDown()

    @Test
    fun rulesTellTheLotteryDates() {
        val activity = tickets.openLotteryAfterTakingPart()

        tickets.clickOnLottery(activity, "RulesButton")
        // Waiting for more than one text makes rules[1] safe to read below.
        idleUntil { tickets.texts(activity, DortaVioFragment::class.java).size > 1 }

        val rules = tickets.texts(activity, DortaVioFragment::class.java)
        assertEquals("Rules", rules.first())
        assertTrue(rules[1], rules[1].startsWith("The lottery runs from"))
        assertEquals(activity.getString(R.string.dortaVioThirdParagraph), rules.last())
    }

}
