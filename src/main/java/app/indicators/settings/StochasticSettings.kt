package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import com.google.gson.annotations.SerializedName as JsonFieldName

data class StochasticSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("periodSmooth") val periodSmooth: Int,
    @JsonFieldName("periodD") val periodD: Int,
    @JsonFieldName("fastColor") val fastColor: Int,
    @JsonFieldName("slowColor") val slowColor: Int,
    @JsonFieldName("overbought") val overbought: Int,
    @JsonFieldName("oversold") val oversold: Int,
    @JsonFieldName("overboughtColor") val overboughtColor: Int,
    @JsonFieldName("oversoldColor") val oversoldColor: Int,
    @JsonFieldName("showZones") val areZonesShown: Boolean,
    @JsonFieldName("isSmooth") val isSmooth: Boolean,
    @JsonFieldName("movingAverageType") val movingAverageType: MovingAverageType
) : ColorMarker
