/*
 * Declares the suspend calls the marathon feature uses to read events, stage progress,
 * leaderboards and lootboxes and to open a lootbox. Each call returns a nullable value, so callers
 * must handle null results.
 */
package com.lorremex.trading.modules.marathon

import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardItem
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import app.connection.state.BaseRepository

internal interface MarathonRepository: BaseRepository {
    /**
     * Leaderboards are per stage, so both the event id and the stage id are required.
     */
    suspend fun getLeaderboard(eventId : String, stageId: String, top: Int, around: Int): List<MarathonLeaderboardItem>?
    suspend fun openLootbox(eventId: String, stageId: String, boxId: String) : MarathonOpenedLootbox?
    suspend fun getEvent(eventId: String): MarathonEvent?
    suspend fun getEvents(status: String, regCountryIso: String): List<MarathonEvent>?
    suspend fun getStageProgress(eventId: String, stageId: String) : MarathonStageProgress?
    suspend fun getLootboxes(eventId: String): List<MarathonLootbox>?
}
