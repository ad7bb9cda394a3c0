/*
 * Mirrors the stored active event and selected event as state flows that start collecting at once
 * and begin as null. Each suspending method fetches from the loader service and writes the result
 * to storage, and the flows then pick up the stored value, which callers read through
 * `activeEvent` and `event`. The last-seen id lives in a state flow seeded from preferences, and
 * the delegate's callback writes new values back to preferences.
 */
package app.zenvilia

import app.flow2.observableDefault
import controllers.BonusController
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import app.connection.state.BaseRepository

class ZenviLiaController2 @Inject constructor(
    override val scope: CoroutineScope,
    private val zenviLiaLoader: ZenviLiaEventService,
    private val zenviLiaPrefs: ZenviLiaPreferences,
    private val zenviLiaStorage: ZenviLiaStorage,
) : BonusController, BaseRepository {

    /**
     * Eager sharing keeps `.value` current for the synchronous getters even when nothing is
     * collecting.
     */
    private val activeEventFlow = zenviLiaStorage.getActiveEventFlow()
        .stateIn(scope, SharingStarted.Eagerly, null)

    private val eventFlow = zenviLiaStorage.getEventFlow()
        .stateIn(scope, SharingStarted.Eagerly, null)

    private val lastSeenIdState = MutableStateFlow(zenviLiaPrefs.lastSeenZenviLiaId)
    val lastSeenIdFlow: Flow<String?> = lastSeenIdState
    var lastSeenZenviLiaId: String? by lastSeenIdState.observableDefault { newValue ->
        zenviLiaPrefs.lastSeenZenviLiaId = newValue
    }

    val events: StateFlow<ZenviLiaEvent?> get() = eventFlow
    val activeEvents: StateFlow<ZenviLiaActiveEvent?> get() = activeEventFlow

    val activeEvent: ZenviLiaActiveEvent? get() = activeEventFlow.value
    val event: ZenviLiaEvent? get() = eventFlow.value


    suspend fun loadActiveEvent(): ZenviLiaActiveEvent? {
        // Only the first active event is kept; an empty result saves null and clears the stored
        // active event.
        val event = zenviLiaLoader.getActiveEvents().firstOrNull()
        zenviLiaStorage.saveActiveEvent(event)
        return event
    }

    suspend fun refreshEvent(eventId: String) {
        val refreshedEvent = zenviLiaLoader.getEvent(eventId)
        zenviLiaStorage.saveEvent(refreshedEvent)
    }

    suspend fun selectEvent(eventId: String) {
        val newEvent = zenviLiaLoader.findEvent(eventId)
        zenviLiaStorage.saveEvent(newEvent)
        // Suspends until storage re-emits an equal event, so `event` already holds the new
        // selection when this returns.
        eventFlow.first { it == newEvent }
    }

    /** Joins the event and keeps the joined event the backend answers. */
    suspend fun joinEvent(eventId: String) {
        zenviLiaStorage.saveEvent(zenviLiaLoader.joinEvent(eventId))
    }

    suspend fun updateProgress(progress: ZenviLiaEvent.Progress) {
        // With no current event the progress update is dropped; `copy` keeps every other field.
        val currentEvent = event ?: return
        val updatedEvent = currentEvent.copy(progress = progress)
        zenviLiaStorage.saveEvent(updatedEvent)
    }

    override suspend fun fetchStatus(): BaseRepository.Status {
        return zenviLiaLoader.fetchStatus()
    }
}
