/*
 * Forwards event calls to ZenviLiaController2 and exposes its two event flows. Polling checks the
 * connection status first; only when connected does it load the active event and select it by id.
 * The selected event and the last-seen id are state held by the controller, so these methods act
 * on the same values.
 */
package app.zenvilia

import app.connection.state.isConnected
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import kotlinx.coroutines.flow.Flow

public class ZenviLiaUseCase(
    private val zenviLiaRepository: ZenviLiaController2,
) {
    /**
     * Both flows are read once at construction, so each getter call returns the same flow
     * instance.
     */
    private val activeEvents: Flow<ZenviLiaActiveEvent?> = zenviLiaRepository.activeEvents

    private val events: Flow<ZenviLiaEvent?> = zenviLiaRepository.events

    public fun getActiveEvents(): Flow<ZenviLiaActiveEvent?> {
        return activeEvents
    }

    public fun getEvents(): Flow<ZenviLiaEvent?> {
        return events
    }

    public suspend fun refreshEvent(eventId: String) {
        zenviLiaRepository.refreshEvent(eventId)
    }

    /** Reloads the selected event, if one is selected. */
    public suspend fun refreshZenviLiaEvent() {
        // Does nothing when no event is selected.
        zenviLiaRepository.event?.let { refreshEvent(it.eventId) }
    }

    public suspend fun joinEvent(eventId: String) {
        zenviLiaRepository.joinEvent(eventId)
    }

    public fun setActiveEventId(id: String) {
        // Assigns only when the id differs, so repeated calls with the same id leave the property
        // untouched.
        if (zenviLiaRepository.lastSeenZenviLiaId != id) {
            zenviLiaRepository.lastSeenZenviLiaId = id
        }
    }

    public suspend fun pollEvents() {
        // Polling stops here when the fetched status is not connected.
        if (!zenviLiaRepository.fetchStatus().isConnected) return

        handleActiveEvent()
    }

    public suspend fun handleActiveEvent() {
        // Returns without selecting anything when no active event is loaded.
        val event = zenviLiaRepository.loadActiveEvent() ?: return
        event.eventId.let {
            zenviLiaRepository.selectEvent(it)
        }
    }

    /**
     * Reads the controller's current value directly; null when none is held.
     */
    public fun getActiveEvent(): ZenviLiaActiveEvent? {
        return zenviLiaRepository.activeEvent
    }

}
