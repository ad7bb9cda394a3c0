package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * startedAt and completedAt are nullable, so a stage may carry neither, either or both.
 */
data class MarathonStageAdditionalInfoEventData(
    @JsonFieldName("event_id") val eventId: String,
    @JsonFieldName("event_name") val eventName: String,
    @JsonFieldName("stage_id") val stageId: String,
    @JsonFieldName("stage_name") val stageName: String,
    @JsonFieldName("started_at") val startedAt: Date?,
    @JsonFieldName("completed_at") val completedAt: Date?,
) : MarathonEventData, PhoenixData
