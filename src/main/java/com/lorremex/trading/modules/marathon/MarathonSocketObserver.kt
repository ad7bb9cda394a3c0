package com.lorremex.trading.modules.marathon

import com.lorremex.trading.data.websockets.phoenix.response.MarathonStageAdditionalInfoEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import phoenix.PhoenixChannels
import websockets.WebSockets

/**
 * The marathon channel's stage pushes: a stage started or completed. The leaderboard's view model
 * (`app.marathon.viewmodel.MarathonViewModel`) reloads on each; no file of the first commit holds
 * the class, so it is written from that call.
 */
class MarathonSocketObserver(private val webSockets: WebSockets) {

    fun observeStages(): Flow<MarathonStageAdditionalInfoEventData> = merge(
        webSockets.getEventFlow(PhoenixChannels.MarathonChannel.marathonStageStarted),
        webSockets.getEventFlow(PhoenixChannels.MarathonChannel.marathonStageCompleted),
    )
}
