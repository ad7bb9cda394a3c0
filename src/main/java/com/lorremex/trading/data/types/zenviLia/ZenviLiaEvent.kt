package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Fields bind to the snake_case keys in JsonFieldName, so renaming a property keeps the wire
 * format. progress and reward are nullable and may be absent.
 */
data class ZenviLiaEvent(
    @field:JsonFieldName("event_id") val eventId: String,
    @field:JsonFieldName("status") val status: String,
    @field:JsonFieldName("start_at") val startAt: Date,
    @field:JsonFieldName("deal_counting_stop_at") val dealCountingStopAt: Date,
    @field:JsonFieldName("payout_at") val payoutAt: Date,
    @field:JsonFieldName("finish_at") val finishAt: Date,
    @field:JsonFieldName("participation") val participation: String,
    @field:JsonFieldName("levels") val levelConfigs: List<LevelConfig>,
    @field:JsonFieldName("progress") val progress: Progress?,
    @field:JsonFieldName("reward") val reward: Long?,
) {

    /**
     * Known status values. status is a plain String, so any other value still parses and callers
     * must handle it.
     */
    object Status {
        const val STARTED = "started"
        const val TURNOVER_DONE = "turnover_done"
        const val COMPLETED = "completed"
    }

    /**
     * Known participation values. The field stays a String, so unlisted values are not rejected.
     */
    object Participation {
        const val JOINED = "joined"
        const val NOT_JOINED = "not_joined"
    }

    data class Progress(
        @field:JsonFieldName("current_level") val currentLevel: Int,
        @field:JsonFieldName("total_turnover") val totalTurnoverByCurrencyIso: Map<String, Long>,
        @field:JsonFieldName("turnovers_by_level") val turnoversByLevel: List<LevelTurnover>,
    )

    data class LevelTurnover(
        @field:JsonFieldName("level") val level: Int,
        @field:JsonFieldName("turnover") val turnover: Long,
        @field:JsonFieldName("prize_share") val prizeShare: Long?,
    )

    data class LevelConfig(
        @field:JsonFieldName("level") val level: Int,
        @field:JsonFieldName("required_turnover") val requiredTurnover: Long,
        @field:JsonFieldName("turnover_goal") val turnoverGoal: Long?,
        @field:JsonFieldName("prize_pool") val prizePool: Long,
    )
}
