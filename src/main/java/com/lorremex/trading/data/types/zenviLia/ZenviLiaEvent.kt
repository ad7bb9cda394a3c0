/*
 * Gson model of one event: its schedule dates, the caller's participation, per-level turnover
 * configuration, progress and reward, read from JSON by the SerializedName keys. status and
 * participation are plain strings checked against the constants in Status and Participation, so a
 * value the server adds later still decodes instead of failing as an enum would.
 */
package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Fields bind to the snake_case keys in SerializedName, so renaming a property keeps the wire
 * format. progress and reward are nullable and may be absent.
 */
data class ZenviLiaEvent(
    @field:SerializedName("event_id") val eventId: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("start_at") val startAt: Date,
    @field:SerializedName("deal_counting_stop_at") val dealCountingStopAt: Date,
    @field:SerializedName("payout_at") val payoutAt: Date,
    @field:SerializedName("finish_at") val finishAt: Date,
    @field:SerializedName("participation") val participation: String,
    @field:SerializedName("levels") val levelConfigs: List<LevelConfig>,
    @field:SerializedName("progress") val progress: Progress?,
    @field:SerializedName("reward") val reward: Long?,
) {

    /**
     * Known values of status, held as compile-time strings for comparison with the status field.
     */
    object Status {
        const val STARTED = "started"
        const val TURNOVER_DONE = "turnover_done"
        const val COMPLETED = "completed"
    }

    /**
     * Known values of participation, compared as strings in the same way.
     */
    object Participation {
        const val JOINED = "joined"
        const val NOT_JOINED = "not_joined"
    }

    /**
     * Present only when the event JSON carries progress; totalTurnoverByCurrencyIso maps each
     * string key to a Long amount.
     */
    data class Progress(
        @field:SerializedName("current_level") val currentLevel: Int,
        @field:SerializedName("total_turnover") val totalTurnoverByCurrencyIso: Map<String, Long>,
        @field:SerializedName("turnovers_by_level") val turnoversByLevel: List<LevelTurnover>,
    )

    /**
     * prizeShare stays null when prize_share is absent.
     */
    data class LevelTurnover(
        @field:SerializedName("level") val level: Int,
        @field:SerializedName("turnover") val turnover: Long,
        @field:SerializedName("prize_share") val prizeShare: Long?,
    )

    /**
     * Only turnoverGoal is optional here; requiredTurnover and prizePool are declared non-null.
     */
    data class LevelConfig(
        @field:SerializedName("level") val level: Int,
        @field:SerializedName("required_turnover") val requiredTurnover: Long,
        @field:SerializedName("turnover_goal") val turnoverGoal: Long?,
        @field:SerializedName("prize_pool") val prizePool: Long,
    )
}
