/*
 * Converts a MarathonState into the MarathonUiState that the screen renders, delegating header,
 * timeline, prize and stage-name formatting to injected mappers. mapState extracts the event's
 * sprints mechanic and derives banner, join button, score, leaderboard visibility and prize
 * sections from it. Each helper reads server time separately, so the helpers may see slightly
 * different instants. formatScore and formatTime pass single values straight through to their
 * formatters.
 */
package dalviNor

import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.marathon.ui.MarathonPrizeItem
import app.marathon.ui.MarathonPrizesVO

import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getActualStage
import com.lorremex.trading.data.types.marathon.isFinalType
import com.lorremex.trading.data.types.marathon.isFinished
import com.lorremex.trading.data.types.marathon.isNotFinished
import com.lorremex.trading.data.types.marathon.isParticipated
import com.lorremex.trading.data.types.marathon.isStarted
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireFinalStage
import com.lorremex.trading.data.types.marathon.requireSprints
import com.lorremex.trading.data.types.marathon.sortedStages

internal class MarathonStateMapper(
    private val serverTimeProvider: ServerTimeProvider,
    private val timerFormatter: TimerFormatter,
    private val marathonHeaderMapper: MarathonCardMapper,
    private val sprintListMapper: MarathonTimelineMapper,
    private val marathonPrizesMapper: PrizeFormatter,
    private val marathonGrandPrizesMapper: MarathonItemsBuilder,
    private val marathonScoreFormatter: MarathonScoreFormatter,
    private val marathonNameMapper: MarathonNameMapper
) {

    fun mapState(state: MarathonState): MarathonUiState {
        // Most helpers take this mechanic directly, but buildJoinStatus resolves it from the event
        // again.
        val eventMechanic = state.marathonEvent.requireSprints()

        return MarathonUiState(
            isLoading = state.isLoading,
            marathonHeaderVO = marathonHeaderMapper.map(state.marathonEvent),
            bannerState = buildBannerState(eventMechanic),
            buttonState = buildJoinStatus(state.marathonEvent, state.isRegisterLoading),
            sprintListVO = sprintListMapper.map(state.marathonEvent),
            userScore = getUserScore(eventMechanic),
            isLeaderboardVisible = isParticipating(eventMechanic),
            marathonGrandPrizeVOs = grandPrizes(eventMechanic, state.marathonEvent.id),
            marathonPrizesVO = buildSprintSection(eventMechanic, state.marathonEvent.id),
            isJoinAnimationVisible = state.isJoinAnimationVisible
        )
    }

    fun formatScore(score: Long): String {
        return marathonScoreFormatter.formatScore(score)
    }

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format(timeMs)
    }

    private fun buildJoinStatus(
        marathonEvent: MarathonEvent,
        isRegisterLoading: Boolean
    ): MarathonUiState.ButtonState? {
        // Final-type stages are dropped, and last() throws if nothing is left, so the event needs
        // at least one non-final stage.
        val lastNotFinal = marathonEvent.requireSprints().sortedStages()
            .filterNot { it.isFinalType() }
            .last()

        // Join is offered only while registration is open, the user has no registration time and
        // the last non-final stage has not finished at server time.
        val isJoinAvailable = marathonEvent.isRegistrationAvailable &&
                marathonEvent.registeredAt == null &&
                lastNotFinal.isNotFinished(serverTimeProvider.currentTimeMs())

        // LOADING takes precedence over JOIN so a pending registration shows progress, and null
        // hides the button.
        return when {
            isRegisterLoading -> MarathonUiState.ButtonState.LOADING
            isJoinAvailable -> MarathonUiState.ButtonState.JOIN
            else -> null
        }
    }

    private fun isParticipating(mechanic: MarathonEvent.Mechanic): Boolean {
        val now = serverTimeProvider.currentTimeMs()
        val currentStage = mechanic.requireCurrentStage(now)
        // The leaderboard appears only once the current stage has started and the user
        // participates in it.
        return currentStage.isStarted(now) && currentStage.isParticipated
    }

    private fun getUserScore(mechanic: MarathonEvent.Mechanic): Long? {
        val now = serverTimeProvider.currentTimeMs()
        // This is null when no stage is actual at this moment or that stage carries no progress.
        return mechanic.getActualStage(now)?.progress?.score
    }

    private fun buildBannerState(mechanic: MarathonEvent.Mechanic): MarathonUiState.BannerState? {
        val now = serverTimeProvider.currentTimeMs()
        val finalStage = mechanic.requireFinalStage()
        val actualStage = mechanic.getActualStage(now)

        // An ended final outranks the invitation, which shows only when the user is in the final
        // and no stage is actual now.
        return when {
            finalStage.isFinished(now) -> MarathonUiState.BannerState.MARATHON_ENDED
            finalStage.isParticipated && actualStage == null -> MarathonUiState.BannerState.INVITED_TO_FINAL
            else -> null
        }
    }

    private fun grandPrizes(mechanic: MarathonEvent.Mechanic, eventId: String): List<MarathonPrizeItem>? {
        // Grand prizes are listed until the final stage starts, after which null drops the
        // section.
        return if (mechanic.requireFinalStage().isStarted(serverTimeProvider.currentTimeMs())) {
            null
        } else {
            return marathonGrandPrizesMapper.buildItems(eventId)
        }
    }

    private fun buildSprintSection(mechanic: MarathonEvent.Mechanic, eventId: String): MarathonPrizesVO {
        // The prize section follows the current stage, and an unrecognized stage name yields an
        // empty title.
        val sprint = mechanic.requireCurrentStage(serverTimeProvider.currentTimeMs())

        return MarathonPrizesVO(
            stageName = marathonNameMapper.mapStageName(sprint.name),
            prizes = sprint.prizes
                .map { prize -> marathonPrizesMapper.createPrizeItem(prize, eventId) }
        )
    }
}
