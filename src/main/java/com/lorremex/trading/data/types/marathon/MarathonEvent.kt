package com.lorremex.trading.data.types.marathon

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A marathon event: a run of sprint stages and one final stage, each with its prizes and, once the
 * user has entered it, the user's progress.
 */
data class MarathonEvent(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("registered_at") val registeredAt: Date?,
    @SerializedName("is_registration_available") val isRegistrationAvailable: Boolean,
    @SerializedName("mechanics") val mechanics: List<Mechanic>,
) {

    data class Mechanic(
        @SerializedName("type") val type: String,
        @SerializedName("stages") val stages: List<Stage>,
    )

    data class Stage(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("type") val type: String,
        @SerializedName("start_at") val startAt: Date,
        @SerializedName("finish_at") val finishAt: Date,
        @SerializedName("image") val image: String?,
        @SerializedName("prizes") val prizes: List<Prize>,
        @SerializedName("progress") val progress: MarathonStageProgress?,
    ) {
        /** The user has entered this stage when the server sends a progress for it. */
        val isParticipated: Boolean
            get() = progress != null
    }

    data class Prize(
        @SerializedName("place") val place: Int,
        @SerializedName("value") val value: Long,
        @SerializedName("unit") val unit: String,
        @SerializedName("image") val image: String?,
    )
}

/** The user's place and score in one stage. */
data class MarathonStageProgress(
    @SerializedName("place") val place: Int,
    @SerializedName("score") val score: Long,
)
