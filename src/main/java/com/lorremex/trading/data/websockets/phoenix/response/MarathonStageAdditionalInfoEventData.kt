/*
 * Holds a marathon stage's event and stage identifiers and names, plus start and completion times
 * that stay null when absent, read by Gson from snake_case JSON keys.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MarathonStageAdditionalInfoEventData(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event_name") val eventName: String,
    @SerializedName("stage_id") val stageId: String,
    @SerializedName("stage_name") val stageName: String,
    @SerializedName("started_at") val startedAt: Date?,
    @SerializedName("completed_at") val completedAt: Date?,
) : MarathonEventData, PhoenixData
