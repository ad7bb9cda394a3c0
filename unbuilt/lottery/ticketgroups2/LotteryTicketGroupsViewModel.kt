package lottery.ticketgroups2

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import androidx.lifecycle.ViewModel
import app.logo.ServerTimeProvider
import app.lottery.LotteryTranslationsUseCase
import app.remote.api.TabNavigationController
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
import mvi.collectIntoState as collectToState
import viewmodel.StateViewModel
import viewmodelstate.getStateViewModel

@Inject
internal class LotteryTicketGroupsViewModel(
    val uiStateMapper: LotteryTicketGroupsMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslationsUseCase,
    private val tabNavigationController: TabNavigationController,
) : ViewModel(), StateViewModel<LotteryTicketGroupsState> {

    // Observation starts once the state holder is set up
    override val state = getStateViewModel(initialState = createInitialState()) {
        observe()
    }

    /**
     * Shown before the first combined emission: no tickets info, lottery not running, empty
     * translations.
     */
    private fun createInitialState(): LotteryTicketGroupsState {
        return LotteryTicketGroupsState(
            ticketsInfo = null,
            isLotteryRunning = false,
            translations = Translations(emptyMap())
        )
    }

    private fun observe() {
        launch {
            // combine waits until both flows have emitted, so the initial state stays until then;
            // after that, a new value from either flow rebuilds the whole state.
            combine(
                flow = lotteryUseCase.observeInfo(),
                flow2 = lotteryTranslationsUseCase.translations.bmiyM1ibwXaFR2wo2uhLoiSgrah(),
                transform = ::mapState
            ).collectToState(this)
        }
    }

    /**
     * Server time is read only when info or translations emit, so isLotteryRunning does not change
     * on its own when the issue window opens or closes.
     */
    private fun mapState(info: LotteryInfo, translations: Translations): LotteryTicketGroupsState {
        return LotteryTicketGroupsState(
            ticketsInfo = info.ticketsInfo,
            isLotteryRunning = info.isTicketIssueActive(serverTime = serverTimeProvider.now()),
            translations = translations
        )
    }

    fun openTickets(type: LotteryTicketType) {
        tabNavigationController.addScreen(screen = RaltaRoScreen(type = type))
    }
}
