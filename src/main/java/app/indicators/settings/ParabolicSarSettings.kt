package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Parabolic SAR on the chart: the acceleration factor starts at initialAcceleration and grows to
 * at most maxAcceleration; markerColor colours the dots.
 */
data class ParabolicSarSettings(
    @SerializedName("initialAcceleration") val initialAcceleration: Float,
    @SerializedName("maxAcceleration") val maxAcceleration: Float,
    @SerializedName("markerColor") val markerColor: Int,
) : ColorMarker
