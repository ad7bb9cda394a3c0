package com.lorremex.trading.modules.marathon

import app.connection.state.BaseRepository
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardItem
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox

/**
 * The marathon's repository: the player's event and the progress in its selected stage, loaded
 * through [marathonLoader] and kept in [marathonStorage]. MarathonFactory, the marathon use case
 * (`app.flow3.MarathonViewModel`) and the screens name it; no file of the first commit holds it, so
 * it is written from their calls. The loader's one call that answers a single event is the
 * registration (`POST v1/events/{id}/register`), so registering the player is taking the event
 * from it. The lootboxes' view model and use case call it for the event's boxes too.
 */
class MarathonRepository2 internal constructor(
    private val marathonLoader: MarathonRepository,
    private val marathonStorage: MarathonStorage,
    private val marathonPrefs: MarathonPrefs,
) : BaseRepository {

    private val eventState = MutableStateFlow<MarathonEvent?>(null)
    private val stageProgressState = MutableStateFlow<MarathonStageProgress?>(null)
    private val lootboxesState = MutableStateFlow<List<MarathonLootbox>?>(null)
    /** The event last selected (seen) by the user, kept in [marathonPrefs]: the tab's badge counts an event other than it. */
    private val selectedEventIdState = MutableStateFlow(marathonPrefs.lastSeenMarathonId)

    fun observeEvent(): Flow<MarathonEvent?> = eventState

    fun observeStageProgress(): Flow<MarathonStageProgress?> = stageProgressState

    fun getCurrentEvent(): MarathonEvent? = eventState.value

    fun getSelectedEventId(): String? = selectedEventIdState.value

    fun lastSeenIdFlow(): Flow<String?> = selectedEventIdState

    fun selectEvent(id: String) {
        marathonPrefs.lastSeenMarathonId = id
        selectedEventIdState.value = id
    }

    /**
     * Registers the player in the running event of the player's registration country (the
     * selected one where it runs, else the first) and keeps the event the backend answers. The
     * backend knows the player by the session: the name goes nowhere.
     */
    suspend fun registerPlayer(displayName: String, flag: String) {
        val events = marathonLoader.getEvents(STATUS_ACTIVE, flag).orEmpty()
        val event = events.firstOrNull { it.id == selectedEventIdState.value } ?: events.firstOrNull()
        saveEvent(event?.let { marathonLoader.getEvent(it.id) })
    }

    suspend fun syncEventState(): BaseRepository.Status = marathonLoader.fetchStatus()

    suspend fun selectStage(eventId: String, stageId: String) {
        val progress = marathonLoader.getStageProgress(eventId, stageId)
        marathonStorage.setStageProgress(progress)
        stageProgressState.value = progress
    }

    suspend fun unfollowEvent(eventId: String) {
        if (eventState.value?.id != eventId) return
        saveEvent(null)
        marathonStorage.setStageProgress(null)
        stageProgressState.value = null
    }

    suspend fun fetchLeaderboard(eventId: String, stageId: String, top: Int, around: Int): List<MarathonLeaderboardItem> =
        marathonLoader.getLeaderboard(eventId, stageId, top, around).orEmpty()

    /** The event's lootboxes, each time they load. */
    fun observeLootboxes(): Flow<List<MarathonLootbox>> = lootboxesState.filterNotNull()

    /** The lootboxes loaded last (the lootboxes' view model shows them while they reload). */
    fun currentMarathon(): List<MarathonLootbox>? = lootboxesState.value

    /** Loads the event's lootboxes and keeps them. */
    suspend fun refresh(eventId: String) {
        val lootboxes = marathonLoader.getLootboxes(eventId)
        marathonStorage.setLootboxes(lootboxes)
        lootboxesState.value = lootboxes
    }

    /** Buys and opens a box with the user's score; the stage's progress is loaded again, as the score has changed. */
    suspend fun openLootbox(eventId: String, stageId: String, boxId: String): MarathonOpenedLootbox {
        val opened = requireNotNull(marathonLoader.openLootbox(eventId, stageId, boxId))
        selectStage(eventId, stageId)
        return opened
    }

    private suspend fun saveEvent(event: MarathonEvent?) {
        marathonStorage.setEvent(event)
        eventState.value = event
    }

    private companion object {
        const val STATUS_ACTIVE = "active"
    }
}
