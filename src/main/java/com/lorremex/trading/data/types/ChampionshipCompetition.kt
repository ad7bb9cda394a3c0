/*
 * Gson-mapped championship competition with name, registration, start and finish dates, deal type,
 * status and image paths. The nested objects hold the plain string constants for those values.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ChampionshipCompetition(
        @SerializedName("name") val name: String,
        @SerializedName("registration_at") val registrationAt: Date,
        @SerializedName("started_at") val startedAt: Date,
        @SerializedName("finished_at") val finishedAt: Date,
        @SerializedName("deal_type") val dealType: String,
        @SerializedName("status") val status: String,
        @SerializedName("image_path") val imagePath: String,
        @SerializedName("image_preview_path") val imagePreviewPath: String
) : Response.ResponseData {

    /**
     * Type.DAILY has the same string as Name.DAILY, so the two sets can overlap.
     */
    object Type {
        const val DAILY = "50daily"
        const val SPRINT = "sprint"
        const val FINAL = "final"
    }

    /**
     * String constants grouped under Status. Comparisons against them are exact and
     * case-sensitive.
     */
    object Status {
        const val NOT_PARTICIPATED = "not_participated"
        const val PARTICIPATED = "participated"
        const val NOT_AVAILABLE = "not_available"
    }

    /**
     * Name constants, including the final-round names for the daily and sprint series.
     */
    object Name {
        const val DAILY = "50daily"
        const val DAILY_FINAL = "50dailyFinal"
        const val SPRINT_1 = "sprint1"
        const val SPRINT_2 = "sprint2"
        const val SPRINT_3 = "sprint3"
        const val SPRINTS_FINAL = "sprintsFinal"
    }
}
