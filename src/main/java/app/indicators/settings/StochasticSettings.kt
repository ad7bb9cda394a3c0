/*
 * Holds three periods, fast and slow colors, overbought and oversold thresholds with their colors,
 * two flags and a moving-average type, each serialized by Gson under its SerializedName key.
 */
package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import com.google.gson.annotations.SerializedName

/**
 * The areZonesShown property maps to JSON key showZones, so Kotlin renames leave the JSON format
 * unchanged.
 */
data class StochasticSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("periodSmooth") val periodSmooth: Int,
    @SerializedName("periodD") val periodD: Int,
    @SerializedName("fastColor") val fastColor: Int,
    @SerializedName("slowColor") val slowColor: Int,
    @SerializedName("overbought") val overbought: Int,
    @SerializedName("oversold") val oversold: Int,
    @SerializedName("overboughtColor") val overboughtColor: Int,
    @SerializedName("oversoldColor") val oversoldColor: Int,
    @SerializedName("showZones") val areZonesShown: Boolean,
    @SerializedName("isSmooth") val isSmooth: Boolean,
    @SerializedName("movingAverageType") val movingAverageType: MovingAverageType
) : ColorMarker
