package app.flow3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.host.NavigationRouter
import app.marathon.viewmodel.MarathonLeaderboardTab
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesScreen
import kotlinx.coroutines.launch
import app.logo.ServerTimeProvider
import app.model.Async
import app.mvi.launchState
import com.lorremex.trading.R
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getFutureStage
import com.lorremex.trading.data.types.marathon.getRemainingTimeToNextStage
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireSprints
import com.lorremex.trading.data.websockets.phoenix.response.MarathonParticipationEventData
import com.lorremex.trading.modules.marathon.MarathonWebLauncher
import dalviNor.MarathonSideEffect
import dalviNor.MarathonState
import dalviNor.MarathonStateMapper
import dalviNor.MarathonUiEvent
import dalviNor.MarathonUiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import phoenix.PhoenixChannels
import websockets.WebSockets

/**
 * The marathon screen's view model. `MarathonUiScreen` and the first commit's pieces of it in
 * app/flow3 (the event handler, the state reducer, the register-loading collector) name it; no file
 * holds the class, so it is written from them: the use case's event, reduced with its current and
 * next stage at the server's time, again as the next stage starts; joining registers the player and
 * plays the join animation, and any push of the marathon channel ends the join's loading; the info
 * button opens the rules page, the ended marathon's banner the rewards page, "show the top" the
 * full leaderboard (as the first commit's compiled `MarathonLaunchLambda` does), the lootbox banner the current
 * stage's lootboxes.
 */
internal class MarathonViewModel2(
    val uiStateMapper: MarathonStateMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val marathonUseCase: MarathonViewModel,
    private val marathonWebLauncher: MarathonWebLauncher,
    private val webSocketClient: WebSockets,
    val navigator: NavigationRouter,
) : ViewModel(), ContainerHost<Async<MarathonState>, MarathonSideEffect> {

    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        setRegisterLoading(isRegisterLoading = false)
        intent { postSideEffect(MarathonSideEffect.ShowErrorSnackbar(R.string.err_something_went_wrong)) }
    }

    override val container: Container<Async<MarathonState>, MarathonSideEffect> =
        launchState(this, exceptionHandler) {
            intent { observeEvent() }
            intent {
                webSocketClient.getEventFlow<MarathonParticipationEventData>(PhoenixChannels.MarathonChannel.marathonParticipationChanged)
                    .collect { setRegisterLoading(isRegisterLoading = false) }
            }
        }

    fun currentTime(): Long = serverTimeProvider.currentTimeMs()

    fun onEvent(event: MarathonUiEvent) {
        when (event) {
            is MarathonUiEvent.ActionButtonClick -> if (event.buttonState == MarathonUiState.ButtonState.JOIN) join()
            MarathonUiEvent.JoinAnimationShown -> intent { reduceData { it.copy(isJoinAnimationVisible = false) } }
            MarathonUiEvent.InfoButtonClick -> marathonWebLauncher.openRules()
            MarathonUiEvent.RewardsBannerClick -> marathonWebLauncher.openRewardsLanding()
            is MarathonUiEvent.LootboxBannerClick -> openLootboxes(event.score)
            is MarathonUiEvent.Resume, is MarathonUiEvent.Pause, MarathonUiEvent.SprintNotAvailableInfoClick -> Unit
            MarathonUiEvent.ShowTopButtonClick -> viewModelScope.launch { navigator.openScreen(MarathonLeaderboardTab()) }
        }
    }

    fun setRegisterLoading(isRegisterLoading: Boolean) {
        intent { reduceData { it.copy(isRegisterLoading = isRegisterLoading) } }
    }

    private fun join() {
        intent {
            reduceData { it.copy(isRegisterLoading = true) }
            marathonUseCase.registerPlayer()
            reduceData { it.copy(isJoinAnimationVisible = true) }
        }
    }

    /** The current stage's lootboxes, bought with the user's [score]: the stage is selected (its progress loads), then its boxes open. */
    private fun openLootboxes(score: Long) {
        viewModelScope.launch(exceptionHandler) {
            val eventId = requireNotNull(marathonUseCase.getEvent()).id
            val stageId = marathonUseCase.getCurrentStage().id
            marathonUseCase.selectStage(eventId, stageId)
            navigator.openScreen(MarathonLootboxesScreen(eventId, stageId, score))
        }
    }

    /** The event as the use case holds it, reduced again as its next stage starts. */
    private suspend fun Syntax<Async<MarathonState>, MarathonSideEffect>.observeEvent() {
        marathonUseCase.getEventFlow().filterNotNull().collectLatest { event ->
            while (true) {
                handleMarathonEvent(event)
                // Nothing is left to wait for once the last stage is over.
                val untilNextStage = event.getRemainingTimeToNextStage(serverTimeProvider.currentTimeMs())
                if (untilNextStage <= Duration.ZERO) break
                delay(untilNextStage)
            }
        }
    }

    private suspend fun Syntax<Async<MarathonState>, MarathonSideEffect>.handleMarathonEvent(event: MarathonEvent) {
        val stages = event.requireSprints()
        // The stage is picked by the server's time, and the same time goes to the next stage.
        val currentTime = serverTimeProvider.currentTimeMs()
        val currentStage = stages.requireCurrentStage(currentTime)
        // The event shown is seen: the tab's badge (MarathonAvailabilityCheck) counts another one only.
        marathonUseCase.selectEventId(event.id)
        reduce {
            // The join and register flags carry over; a first event starts with both off.
            val data = (state as? Async.Success)?.data
            Async.Success(
                MarathonState(
                    marathonEvent = event,
                    currentStage = currentStage,
                    futureStage = stages.getFutureStage(currentTime),
                    isLoading = false,
                    isRegisterLoading = data?.isRegisterLoading == true,
                    isJoinAnimationVisible = data?.isJoinAnimationVisible == true,
                )
            )
        }
    }

    /** Changes a loaded state only; a state still loading stays as it is. */
    private suspend fun Syntax<Async<MarathonState>, MarathonSideEffect>.reduceData(transform: (MarathonState) -> MarathonState) {
        reduce { (state as? Async.Success)?.let { Async.Success(transform(it.data)) } ?: state }
    }
}
