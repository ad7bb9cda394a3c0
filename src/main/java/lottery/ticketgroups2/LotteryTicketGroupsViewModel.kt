/*
 * Holds the lottery ticket groups screen state in an Orbit container. Once the container is
 * created, it joins the lottery info stream with loaded translations and turns each pair into a
 * fresh state. Whether ticket issuing is active is worked out from server time at that moment.
 * Ticket opening pushes a screen onto the tab navigation and does not touch the state.
 */
package lottery.ticketgroups2

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import app.logo.ServerTimeProvider
import app.lottery.LotteryTranslations
import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.isTicketIssueActive
import com.lorremex.trading.modules.lottery.LotteryTicketType
import com.lorremex.trading.modules.lottery.LotteryUseCase
import lottery.ticketgroups.LotteryTicketGroupsMapper
import lottery.ticketgroups.LotteryTicketGroupsState
import com.lorremex.trading.modules.lottery.tickets.RaltaRoScreen
import localization.Translations
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.combine
import mvi.collectIntoState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer

@Inject
internal class LotteryTicketGroupsViewModel(
    val uiStateMapper: LotteryTicketGroupsMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
    private val tabNavigationController: TabNavigationController,
) : ViewModel(), ContainerHost<LotteryTicketGroupsState, Nothing> {

    // Observation starts once the state holder is set up
    override val container = stateContainer<LotteryTicketGroupsState, Nothing>(initialState = createInitialState()) {
        observe()
    }

    /**
     * Shown until both streams have emitted: no tickets info, issuing off and an empty translation
     * map.
     */
    private fun createInitialState(): LotteryTicketGroupsState {
        return LotteryTicketGroupsState(
            ticketsInfo = null,
            isTicketsIssueActive = false,
            translations = Translations(emptyMap())
        )
    }

    private fun observe() {
        intent {
            // Emits nothing until each stream has produced a value, and translations count only
            // once non-null. After that, a change in either stream remaps using the latest value
            // of the other.
            combine(
                flow = lotteryUseCase.lotteryFlow,
                flow2 = lotteryTranslationsUseCase.translationsState.filterNotNull(),
                transform = ::mapState
            ).collectIntoState(this)
        }
    }

    /**
     * Server time is read only when a stream emits, so the issuing flag stays the same between
     * emissions even as time passes.
     */
    private fun mapState(info: LotteryInfo, translations: Translations): LotteryTicketGroupsState {
        return LotteryTicketGroupsState(
            ticketsInfo = info.ticketsInfo,
            isTicketsIssueActive = info.isTicketIssueActive(currentTimeMs = serverTimeProvider.currentTimeMs()),
            translations = translations
        )
    }

    /**
     * Navigation only; every call adds a new screen, even for a type that is already open.
     */
    fun openTickets(type: LotteryTicketType) {
        tabNavigationController.addScreen(screen = RaltaRoScreen(ticketsType = type))
    }
}
