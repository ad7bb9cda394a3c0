package app.analytics.events

import pQCzzVVvKjhtIb.N1gkUAnTPweSyq7TdQjLbrLkEx
import pQCzzVVvKjhtIb.d8ucud756CAXERiu5
import pQCzzVVvKjhtIb.rJxatnpz39c6IwokFaviHzrfGyu
import payload.EventBatch

/**
 * sendEvents suspends and must run in a coroutine; its path and parameter bindings come from
 * annotations.
 */
interface EventsApi {

    /**
     * Sends a batch of frontend events on behalf of the given client.
     */
    @N1gkUAnTPweSyq7TdQjLbrLkEx("/frontendevents/dl")
    suspend fun sendEvents(
        @rJxatnpz39c6IwokFaviHzrfGyu("client")
        clientId: String,
        @d8ucud756CAXERiu5
        events: EventBatch,
    )
}
