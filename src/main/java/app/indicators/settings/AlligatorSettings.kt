package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Class for Alligator indicator's configuration.
 */
data class AlligatorSettings (
        @field:SerializedName("jawsSettings")
        val jawsSettings: MovingAverageSettings,
        @field:SerializedName("lipsSettings")
        val lipsSettings: MovingAverageSettings,
        @field:SerializedName("teethSettings")
        val teethSettings: MovingAverageSettings) : ColorMarker
