/*
 * Turns tournament-changed events from the WebSocket client into a Flow. A single handler for the
 * tournamentChanged channel event pushes each event into a shared flow. Collecting changes
 * attaches that handler to the client, and completion of the collection detaches it.
 */
package com.lorremex.trading.modules.tournaments

import com.lorremex.trading.data.websockets.phoenix.response.TournamentChangedPhoenixEvent
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion
import kotlinx.coroutines.flow.Flow
import phoenix.PhoenixChannels.TournamentChannel
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets

class TournamentChangeMonitor(private val webSocketClient: WebSockets) {

    val changes: Flow<TournamentChangedPhoenixEvent>

    private val tournamentChangeListener = object : ChannelEventHandler<TournamentChangedPhoenixEvent>(
        TournamentChannel.tournamentChanged ) {
        override fun handle(data: TournamentChangedPhoenixEvent) {
            // handle is not a suspend function, so the event is pushed with the non-suspending
            // tryEmit.
            changeEvents.tryEmit(data)
        }
    }

    private val changeEvents = createSharedFlowWithDefaultBuffer<TournamentChangedPhoenixEvent>()

    init {
        // The listener is registered only while the flow is collected
        changes = changeEvents.onStartAndCompletion(
            {
                webSocketClient.addListener(tournamentChangeListener)
            }, {
                webSocketClient.removeListener(tournamentChangeListener)
            })
    }
}
