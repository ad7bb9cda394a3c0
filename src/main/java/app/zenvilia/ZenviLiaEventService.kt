package app.zenvilia

import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import app.connection.state.BaseRepository

interface ZenviLiaEventService: BaseRepository {
    /**
     * Non-null result; use findEvent when a missing event should give null instead.
     */
    suspend fun getEvent(eventId: String): ZenviLiaEvent
    suspend fun getActiveEvents(): List<ZenviLiaActiveEvent>
    // Attempts to fetch details for a specific eventId, returns null on 404
    suspend fun findEvent(eventId: String): ZenviLiaEvent?
    /** Joins the user to the event; the answer is the joined event. */
    suspend fun joinEvent(eventId: String): ZenviLiaEvent
}
