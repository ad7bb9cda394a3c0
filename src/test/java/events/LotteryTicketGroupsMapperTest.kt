package events

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.modules.lottery.LotteryTicketType
import localization.Translations
import lottery.ticketgroups.LotteryTicketGroupsMapper
import lottery.ticketgroups.LotteryTicketGroupsState
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The lottery ticket groups screen: three groups in a fixed order with their ticket counts, and the
 * toolbar title from the lottery's translations; without tickets info every group shows zero.
 */
class LotteryTicketGroupsMapperTest {

    private val translations = Translations(mapOf("lottery_all_tickets" to "All tickets"))

    @Test
    fun groupsCountTheTickets() {
        val info = LotteryInfo.TicketsInfo(issuedCount = 7, activatedCount = 5, deactivatedCount = 1, wonCount = 0, activatingTicket = null)

        val ui = LotteryTicketGroupsMapper().toUiState(LotteryTicketGroupsState(info, isTicketsIssueActive = true, translations = translations))

        assertEquals("All tickets", ui.toolbarTitle)
        assertEquals(
            listOf(LotteryTicketType.Activating(true), LotteryTicketType.Active, LotteryTicketType.Deactivated),
            ui.lotteryTicketGroupVOs.map { it.type },
        )
        assertEquals(listOf(2, 4, 1), ui.lotteryTicketGroupVOs.map { it.ticketCount })
    }

    @Test
    fun noTicketsInfoShowsEmptyGroups() {
        val ui = LotteryTicketGroupsMapper().toUiState(LotteryTicketGroupsState(null, isTicketsIssueActive = false, translations = translations))

        assertEquals(listOf(0, 0, 0), ui.lotteryTicketGroupVOs.map { it.ticketCount })
    }
}
