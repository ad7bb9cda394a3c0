/*
 * Builds one LotteryInfo whose dates run 100 to 500 ms past the epoch, and checks the phase
 * extension functions at the edges of those dates. It also checks the link lookup and the ticket
 * counts derived from ticketsInfo.
 */
package events

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.activatingTicketsCount
import com.lorremex.trading.data.types.lottery.activeTicketsCount
import com.lorremex.trading.data.types.lottery.hasLink
import com.lorremex.trading.data.types.lottery.isTicketIssueActive
import com.lorremex.trading.data.types.lottery.isUserCanGetTickets
import com.lorremex.trading.data.types.lottery.isWinnersAnnounced
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The lottery screen's buttons and timers rest on these phase rules. */
class LotteryPhasesTest {

    /**
     * The dates ascend in steps of 100, and only the registration flag varies.
     */
    private fun lottery(registered: Boolean) = LotteryInfo(
        id = "l1",
        registrationStartAt = Date(100),
        ticketActivationStartAt = Date(200),
        ticketIssueEndAt = Date(300),
        ticketActivationEndAt = Date(400),
        prizeDrawAt = Date(500),
        prizeDrawVideoUrl = null,
        ticketPrice = 10,
        ticketActivationTurnover = 1000,
        isUserRegistered = registered,
        ticketsInfo = LotteryInfo.TicketsInfo(issuedCount = 5, activatedCount = 3, deactivatedCount = 1, wonCount = 0, activatingTicket = null),
        rewards = null,
        links = mapOf(LotteryInfo.Link.ABOUT to "https://example.invalid/about"),
        staticVersion = null,
    )

    @Test
    fun ticketsAreIssuedOnlyBetweenRegistrationAndIssueEnd() {
        val info = lottery(registered = true)
        // 99 is before registrationStartAt and 100 is on it, so the start counts as inside.
        assertFalse(info.isTicketIssueActive(99))
        assertTrue(info.isTicketIssueActive(100))
        assertTrue(info.isUserCanGetTickets(250))
        // 300 equals ticketIssueEndAt and is already outside, so the end is exclusive.
        assertFalse(info.isTicketIssueActive(300))
        // At the same time 250, an unregistered user cannot get tickets.
        assertFalse(lottery(registered = false).isUserCanGetTickets(250))
    }

    @Test
    fun winnersAreAnnouncedAtThePrizeDraw() {
        val info = lottery(registered = true)
        // 499 is just before prizeDrawAt and 500 is on it, so the announcement time counts as
        // inside.
        assertFalse(info.isWinnersAnnounced(499))
        assertTrue(info.isWinnersAnnounced(500))
        assertTrue(info.hasLink(LotteryInfo.Link.ABOUT))
        // A key absent from links gives false.
        assertFalse(info.hasLink("missing"))
    }

    @Test
    fun ticketGroupsSplitTheIssuedTickets() {
        val tickets = lottery(registered = true).ticketsInfo
        // With 5 issued, 3 activated and 1 deactivated, both derived counts come to 2.
        assertEquals(2, tickets.activatingTicketsCount)
        assertEquals(2, tickets.activeTicketsCount)
    }
}
