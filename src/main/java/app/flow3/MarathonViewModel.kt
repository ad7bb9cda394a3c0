/*
 * Passes marathon UI requests to MarathonRepository2 and adds user data from the two status use
 * cases. It also uses server time to pick stages. Event and stage-progress flows are built once,
 * so every caller shares the same Flow instances. Leaderboard fetches and current-stage lookups
 * need a current event to be loaded first.
 */
package app.flow3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.connection.state.isConnected
import app.logo.ServerTimeProvider
import app.profile2.StatusUseCase as ProfileStatusUseCase
import app.status.StatusUseCase
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardItem
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireSprints
import com.lorremex.trading.modules.marathon.MarathonRepository2

class MarathonViewModel(
    private val statusUseCase: StatusUseCase,
    private val profileRepository: ProfileStatusUseCase,
    private val marathonRepository: MarathonRepository2,
    private val serverTimeProvider: ServerTimeProvider,
) {
    private val eventFlow: Flow<MarathonEvent?> = marathonRepository.observeEvent()
    /**
     * filterNotNull keeps null from ever being emitted even though the type is nullable, and
     * distinctUntilChanged drops repeated equal progress values.
     */
    private val stageProgressFlow: Flow<MarathonStageProgress?> = marathonRepository.observeStageProgress().filterNotNull().distinctUntilChanged()

    fun getEvent(): MarathonEvent? {
        return marathonRepository.getCurrentEvent()
    }

    suspend fun selectStage(eventId: String, stageId: String) {
        marathonRepository.selectStage(eventId, stageId)
    }

    suspend fun unfollowEvent(eventId: String) {
        marathonRepository.unfollowEvent(eventId)
    }

    fun getEventFlow(): Flow<MarathonEvent?> {
        return eventFlow
    }

    /**
     * Takes the display name from the required user status and the flag from the passport
     * profile's registration country ISO. Either lookup fails if its data is missing.
     */
    suspend fun registerPlayer() {
        val displayName = statusUseCase.requireUserStatus().name
        val flag = profileRepository.requireCurrentPassportProfile.registrationCountryIso
        marathonRepository.registerPlayer(displayName, flag)
    }

    fun getStageProgressFlow(): Flow<MarathonStageProgress?> {
        return stageProgressFlow
    }

    // Registers the player only when the synced state reports a connection.
    suspend fun syncEventState() {
        // The sync result is checked with the isConnected extension, so a disconnected sync
        // returns before registration.
        val isConnected = marathonRepository.syncEventState()
        if (!isConnected.isConnected) {
            return
        }
        registerPlayer()
    }

    /**
     * Calls selectEvent only when the id differs, so selecting the already-selected event again
     * does nothing.
     */
    fun selectEventId(id: String) {
        if (marathonRepository.getSelectedEventId() != id) {
            marathonRepository.selectEvent(id)
        }
    }

    /**
     * Sends the current event id and the stage chosen by server time. Both lookups throw through
     * getCurrentStage when no event is loaded.
     */
    suspend fun fetchLeaderboard(top: Int, around: Int): List<MarathonLeaderboardItem> {
        return marathonRepository.fetchLeaderboard(
            requireNotNull(getEvent()).id,
            getCurrentStage().id,
            top,
            around
        )
    }

    fun getStageIndexText(): String {
        return profileRepository.userId.toString()
    }

    /**
     * requireNotNull throws IllegalArgumentException if no event is loaded. The stage is resolved
     * with serverTimeProvider's clock, not the device clock.
     */
    fun getCurrentStage(): MarathonEvent.Stage {
        return requireNotNull(getEvent()).requireSprints().requireCurrentStage(serverTimeProvider.currentTimeMs())
    }
}
