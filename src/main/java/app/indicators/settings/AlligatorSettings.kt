package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Class for Alligator indicator's configuration.
 */
data class AlligatorSettings (
        @field:JsonFieldName("jawsSettings")
        val jawsSettings: MovingAverageSettings,
        @field:JsonFieldName("lipsSettings")
        val lipsSettings: MovingAverageSettings,
        @field:JsonFieldName("teethSettings")
        val teethSettings: MovingAverageSettings) : ColorMarker
