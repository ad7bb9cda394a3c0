package app.flow

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import MQ1ez8PBViXL2nO9Y7shl.rFZKzWLwREhvqzXKMXHeoKFwh6b6k
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.getRemainingTimeToWinnersAnnouncement
import com.lorremex.trading.modules.lottery.LotteryTicketType
import com.lorremex.trading.modules.lottery.LotteryLinkOpener
import com.lorremex.trading.modules.lottery.LotteryUseCase
import com.lorremex.trading.modules.lottery.tickets.RaltaRoScreen
import containers.awaitLoaded
import containers.stateContainer
import dev.zacsweers.metro.Inject
import app.lottery.guide.FenlaDexTab
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import loadable.Loadable
import loadable.requireData
import org.orbitmvi.orbit.Container as StateContainer
import org.orbitmvi.orbit.ContainerHost as StateHost
import navigation.TabNavigationController
import app.lottery.rules.DortaVioFragmentScreen
import servertime.ServerTimeProvider
import lottery.ticketgroups2.LotteryTicketGroupsScreen
import app.lottery.LotteryTranslations
import ui.LotteryContent.ActionButton
import app.lottery.ui.LotteryEffect
import app.lottery.ui.LotteryEvent
import app.lottery.ui.LotteryScreenMapper
import app.lottery.ui.LotteryUiState

class LotteryLandingViewModel @Inject constructor(
    val uiStateMapper: LotteryScreenMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
    private val lotteryLandingLauncher: LotteryLinkOpener,
    private val cashierLauncher: CashierLauncher,
    private val tabNavigationController: TabNavigationController,
    private val lotteryAnalytics: LotteryAnalytics
) : ViewModel(), StateHost<Loadable<LotteryUiState>, LotteryEffect> {

    /**
     * Any exception escaping an intent ends up here and is shown as a generic error effect.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        intent {
            postSideEffect(LotteryEffect.ShowError)
        }
    }

    override val container: StateContainer<Loadable<LotteryUiState>, LotteryEffect> =
        stateContainer(this, exceptionHandler, onCreate = { observeLotteryInfo() })

    fun getCurrentServerTime() = serverTimeProvider.getCurrentServerTime()

    private fun observeLotteryInfo() {
        intent {
            combine(
                lotteryUseCase
                    .observe()
                    .rFZKzWLwREhvqzXKMXHeoKFwh6b6k { lottery -> awaitWinnersAnnouncement(lottery) },
                lotteryTranslationsUseCase.observe().bmiyM1ibwXaFR2wo2uhLoiSgrah(),
                ::Pair
            ).collectLatest { (lottery, translations) ->
                reduce { uiStateMapper.map(lottery, translations, serverTimeProvider.getCurrentServerTime()) }
            }
        }
    }

    private fun playVideo(videoUrl: String) {
        lotteryAnalytics.logWatchVideoClick()
        intent {
            postSideEffect(LotteryEffect.OpenVideo(videoUrl))
        }
    }

    private fun openTicketList() {
        lotteryAnalytics.logShowAllClick()
        tabNavigationController.addScreen(LotteryTicketGroupsScreen())
    }

    private fun openCashierLottery() {
        intent {
            cashierLauncher.open("lottery")
        }
    }

    private fun openAboutScreen(aboutUrl: String) {
        intent {
            // Opening waits until the state is loaded, so a click made during loading is deferred
            // rather than dropped.
            awaitLoaded {
                lotteryLandingLauncher.openAboutScreen(aboutUrl)
            }
        }
    }

    private fun openRules() {
        lotteryAnalytics.logRulesClick()
        tabNavigationController.addScreen(DortaVioFragmentScreen())
    }

    private fun openHelp() {
        lotteryAnalytics.logHowItWorksClick()
        tabNavigationController.addScreen(FenlaDexTab())
    }

    private fun loadLotteryInfo(needSendAnalyticEvent: Boolean) {
        intent {
            awaitLoaded()
            lotteryUseCase.load()
        }.invokeOnCompletion {
            intent {
                if (needSendAnalyticEvent) lotteryAnalytics.logScreenOpened()
            }
        }
    }

    private fun loadWinningTicket() {
        intent {
            awaitLoaded()
            // requireData is only reached after awaitLoaded, so the state holds data at this
            // point.
            val id = state.requireData().lotteryInfo.id
            lotteryUseCase.loadWinners(id)
        }.invokeOnCompletion {
            intent {
                postSideEffect(LotteryEffect.ShowJoinAnimation)
            }
        }
    }

    // Reloads the lottery once the winners announcement time is reached.
    private suspend fun awaitWinnersAnnouncement(lotteryInfo: LotteryInfo) {
        val currentServerTime = serverTimeProvider.getCurrentServerTime()
        val remainingTimeToWinnersAnnouncement = lotteryInfo.getRemainingTimeToWinnersAnnouncement(currentServerTime)

        // A remaining time of zero or less makes delay return at once, so an announcement already
        // past triggers the reload immediately.
        delay(remainingTimeToWinnersAnnouncement)
        // Passes false so this automatic reload never logs a screen-opened event.
        loadLotteryInfo(false)
    }

    private fun handleWinTickets(winTickets: Int) {
        // Only a positive count is logged, but navigation always happens.
        if (winTickets > 0) lotteryAnalytics.logWinningTicketsClick(winTickets)
        tabNavigationController.addScreen(RaltaRoScreen(LotteryTicketType.Active))
    }

    private fun handleState(state: ActionButton.State) {
        when (state) {
            ActionButton.State.JOIN -> {
                lotteryAnalytics.logJoinClick()
                loadWinningTicket()
            }
            // Clicks while the button is loading are ignored.
            ActionButton.State.LOADING -> Unit
            ActionButton.State.GET_TICKETS -> {
                lotteryAnalytics.logGetTicketsClick()
                openCashierLottery()
            }
            ActionButton.State.SEE_RESULTS -> {
                lotteryAnalytics.logSeeResultsClick()
                // Uses the same about page as the all-about-event button.
                openAboutScreen("about_event")
            }
        }
    }

    private fun closeScreen() {
        intent {
            postSideEffect(LotteryEffect.CloseScreen)
        }
    }

    fun handleIntent(intent: LotteryEvent) {
        when (intent) {
            is LotteryEvent.Resume -> loadLotteryInfo(intent.needSendAnalytics)
            is LotteryEvent.AllAboutEventButtonClick -> openAboutScreen("about_event")
            is LotteryEvent.HowItWorksButtonClick -> openHelp()
            is LotteryEvent.ShowAllTicketsButtonClick -> openTicketList()
            is LotteryEvent.TicketsInfoClick -> handleWinTickets(intent.winTickets)
            is LotteryEvent.PrizeDrawClick -> playVideo(intent.videoUrl)
            is LotteryEvent.ActionButtonClick -> handleState(intent.state)
            is LotteryEvent.RulesButtonClick -> openRules()
            is LotteryEvent.JoinAnimationShown -> closeScreen()
        }
    }

}
