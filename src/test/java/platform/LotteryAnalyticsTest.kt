/*
 * Checks that LotteryAnalytics.logOpen reports a "lottery.open" event. Its reg_status comes from
 * the user's registration and from whether the ticket issue end is still ahead of server time. It
 * also carries string ticket counts and the project name. A RecordingTracker added to
 * AnalyticsRegistry captures what is sent, and the lottery helper builds each LotteryInfo from the
 * server clock's current time.
 */
package platform

import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.data.types.lottery.LotteryInfo
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * Opening the lottery reports whether the user may still join (against the server time) and how
 * many of the user's tickets are activating and active, with the project.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryAnalyticsTest {

    /**
     * Keeps every event in order of arrival and ignores properties and user ids.
     */
    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        /**
         * Joins name parts with a dot, which is why the filter below looks for "lottery.open".
         */
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName to eventParameters }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    /**
     * All dates are offsets from now. Only issueEndsIn varies, and its sign decides whether ticket
     * issue has ended (positive means it is still open).
     */
    private fun lottery(now: Long, issueEndsIn: Long, registered: Boolean) = LotteryInfo(
        id = "weekly", registrationStartAt = Date(now - 86_400_000), ticketActivationStartAt = Date(now - 3_600_000),
        ticketIssueEndAt = Date(now + issueEndsIn), ticketActivationEndAt = Date(now + 2 * 86_400_000),
        prizeDrawAt = Date(now + 3 * 86_400_000), prizeDrawVideoUrl = null, ticketPrice = 100, ticketActivationTurnover = 5_000,
        isUserRegistered = registered,
        ticketsInfo = LotteryInfo.TicketsInfo(issuedCount = 5, activatedCount = 3, deactivatedCount = 1, wonCount = 0, activatingTicket = null),
        rewards = null, links = null, staticVersion = null,
    )

    @Test
    fun openReportsRegistrationStatusAndTicketCounts() {
        val graph = AppComponent.getInstance()
        val sender = graph.eventSender
        val serverTime = graph.serverTimeProvider
        val analytics = LotteryAnalytics("Lorremex", "com.lorremex.trading", sender, serverTime)
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        // Taken from the same server time provider the analytics were built with, so the issue end
        // lands one hour before or after that clock's now.
        val now = serverTime.currentTimeMillis()

        // Not registered with issue still open: REGISTRATION_AVAILABLE. The next call has issue
        // ended (REGISTRATION_CLOSED), and the one after is registered, which gives REGISTERED
        // whatever the dates are.
        analytics.logOpen(lottery(now, issueEndsIn = 3_600_000, registered = false))
        analytics.logOpen(lottery(now, issueEndsIn = -3_600_000, registered = false))
        analytics.logOpen(lottery(now, issueEndsIn = -3_600_000, registered = true))

        val opens = tracker.events.filter { it.first == "lottery.open" }.map { it.second }
        assertEquals(listOf("REGISTRATION_AVAILABLE", "REGISTRATION_CLOSED", "REGISTERED"), opens.map { it["reg_status"] })
        // With 5 issued, 3 activated and 1 deactivated, the expected 2, 2 and 1 match issued minus
        // activated, activated minus deactivated, and deactivated. All three are strings.
        assertEquals("2", opens[0]["activating_tickets"])
        assertEquals("2", opens[0]["active_tickets"])
        assertEquals("1", opens[0]["inactive_tickets"])
        assertEquals("Lorremex", opens[0]["project"])
    }
}
