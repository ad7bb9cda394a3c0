/*
 * Drives the lottery landing screen as an Orbit container whose state is an Async<LotteryState>
 * and whose side effects are LotteryEffect values. On creation it combines the use case's lottery
 * flow with non-null translations and turns each pair into a Success state. While an emitted
 * lottery is current, a timer waits for its winners announcement and then reloads. UI events enter
 * only through handleIntent, which sends each one to analytics, tab navigation, the cashier, link
 * opening or further intents.
 */
package app.flow

import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.getRemainingTimeToWinnersAnnouncement
import com.lorremex.trading.modules.lottery.LotteryTicketType
import com.lorremex.trading.modules.lottery.LotteryLinkOpener
import com.lorremex.trading.modules.lottery.LotteryUseCase
import com.lorremex.trading.modules.lottery.tickets.RaltaRoScreen
import app.mvi.awaitLoaded
import app.mvi.requireData
import app.mvi.launchState
import javax.inject.Inject
import app.lottery.guide.FenlaDexTab
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import app.model.Async
import app.lottery.ui.LotteryState
import com.lorremex.trading.R
import com.lorremex.trading.data.types.lottery.getTimerType
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import app.navigation.TabNavigationController
import app.lottery.rules.DortaVioFragmentScreen
import app.logo.ServerTimeProvider
import lottery.ticketgroups2.LotteryTicketGroupsScreen
import app.lottery.LotteryTranslations
import app.lottery.ui.LotteryUiState.ActionButtonVO as ActionButton
import app.lottery.ui.LotteryEffect
import app.lottery.ui.LotteryEvent
import app.lottery.ui.LotteryScreenMapper

internal class LotteryLandingViewModel @Inject constructor(
    val uiStateMapper: LotteryScreenMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
    private val lotteryLandingLauncher: LotteryLinkOpener,
    private val cashierLauncher: CashierLauncher,
    private val tabNavigationController: TabNavigationController,
    private val lotteryAnalytics: LotteryAnalytics
) : ViewModel(), ContainerHost<Async<LotteryState>, LotteryEffect> {

    /**
     * A failed request escaping an intent is reported and shown as a generic error effect.
     */
    private val exceptionHandler = ExceptionReportHandler(this)

    /**
     * The container gets the handler above for exceptions thrown inside its intents, and lottery
     * observation starts from its onCreate callback.
     */
    override val container: Container<Async<LotteryState>, LotteryEffect> =
        launchState(this, exceptionHandler, onCreate = { observeLotteryInfo() })

    fun getCurrentServerTime() = serverTimeProvider.currentTimeMs()

    private fun observeLotteryInfo() {
        intent {
            // transformLatest emits each lottery and then waits for its winners announcement; a
            // newer lottery cancels the pending wait, so only the latest one can trigger a reload.
            combine(
                lotteryUseCase
                    .lotteryFlow
                    .transformLatest { lottery -> emit(lottery); awaitWinnersAnnouncement(lottery) },
                lotteryTranslationsUseCase.translationsState.filterNotNull(),
                ::Pair
            ).collectLatest { (lottery, translations) ->
                reduce {
                    // Keeps the join animation flag from an earlier Success so a refreshed lottery
                    // doesn't hide a running animation; from any state that isn't Success it
                    // starts false.
                    val isJoinAnimationVisible = (state as? Async.Success)?.data?.isJoinAnimationVisible == true
                    // The timer type is computed once per emission against server time, so it
                    // changes only when a new lottery or translation arrives.
                    val timerType = lottery.getTimerType(serverTimeProvider.currentTimeMs())
                    // The two false arguments are reset on every emission, whatever they held
                    // before.
                    Async.Success(LotteryState(lottery, false, false, isJoinAnimationVisible, timerType, translations))
                }
            }
        }
    }

    private fun playVideo(videoUrl: String) {
        lotteryAnalytics.logWatchVideoClick()
        intent {
            postSideEffect(LotteryEffect.OpenVideoUrl(videoUrl))
        }
    }

    private fun openTicketList() {
        lotteryAnalytics.logShowAllClick()
        tabNavigationController.addScreen(LotteryTicketGroupsScreen())
    }

    private fun openCashierLottery() {
        intent {
            cashierLauncher.openCashier("lottery")
        }
    }

    private fun openAboutScreen(aboutUrl: String) {
        intent {
            awaitLoaded {
                // A missing links map counts as empty, and getValue throws NoSuchElementException
                // for an absent key, which ends this intent without opening anything.
                lotteryLandingLauncher.openLink(state.requireData().lotteryInfo.links.orEmpty().getValue(aboutUrl))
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
                // Resume passes isNotChangingConfig here, so a configuration change logs no second
                // open, and timer reloads pass false; a null currentLottery logs nothing.
                if (needSendAnalyticEvent) lotteryUseCase.currentLottery?.let(lotteryAnalytics::logOpen)
            }
        }
    }

    private fun loadWinningTicket() {
        intent {
            awaitLoaded()
            // The id comes from the loaded state, so winners are requested for the lottery on
            // screen.
            val id = state.requireData().lotteryInfo.id
            lotteryUseCase.loadWinners(id)
        }.invokeOnCompletion {
            intent {
                // Runs after loadWinners ends in any way, including failure, and turns the join
                // animation on; a state that isn't Success is returned unchanged.
                reduce { (state as? Async.Success)?.run { copy(data.copy(isJoinAnimationVisible = true)) } ?: state }
            }
        }
    }

    // Reloads the lottery once the winners announcement time is reached.
    private suspend fun awaitWinnersAnnouncement(lotteryInfo: LotteryInfo) {
        val currentServerTime = serverTimeProvider.currentTimeMs()
        val remainingTimeToWinnersAnnouncement = lotteryInfo.getRemainingTimeToWinnersAnnouncement(currentServerTime)

        // Example: an announcement 90 000 ms away suspends for 90 seconds; a zero or negative
        // remaining time returns at once, so the reload starts immediately.
        delay(remainingTimeToWinnersAnnouncement)
        // Passing false keeps timer-driven reloads out of the open analytics.
        loadLotteryInfo(false)
    }

    private fun handleWinTickets(winTickets: Int) {
        // Zero or negative counts still navigate but log nothing.
        if (winTickets > 0) lotteryAnalytics.logWinningTicketsClick(winTickets)
        tabNavigationController.addScreen(RaltaRoScreen(LotteryTicketType.Active))
    }

    private fun handleState(state: ActionButton.ButtonState) {
        when (state) {
            ActionButton.ButtonState.JOIN -> {
                lotteryAnalytics.logJoinClick()
                loadWinningTicket()
            }
            // Clicks while loading are ignored.
            ActionButton.ButtonState.LOADING -> Unit
            ActionButton.ButtonState.GET_TICKETS -> {
                lotteryAnalytics.logGetTicketsClick()
                openCashierLottery()
            }
            ActionButton.ButtonState.SEE_RESULTS -> {
                lotteryAnalytics.logSeeResultsClick()
                // Opens the same link as AllAboutEventButtonClick.
                openAboutScreen("about_event")
            }
        }
    }

    private fun closeScreen() {
        intent {
            // Clears the flag that loadWinningTicket set, once the animation has been shown.
            reduce { (state as? Async.Success)?.run { copy(data.copy(isJoinAnimationVisible = false)) } ?: state }
        }
    }

    fun handleIntent(intent: LotteryEvent) {
        when (intent) {
            is LotteryEvent.Resume -> loadLotteryInfo(intent.isNotChangingConfig)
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
