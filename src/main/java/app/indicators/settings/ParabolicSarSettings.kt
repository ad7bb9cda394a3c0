package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parabolic SAR on the chart: the acceleration factor starts at initialAcceleration and grows to
 * at most maxAcceleration; markerColor colours the dots.
 */
data class ParabolicSarSettings(
    @JsonFieldName("initialAcceleration") val initialAcceleration: Float,
    @JsonFieldName("maxAcceleration") val maxAcceleration: Float,
    @JsonFieldName("markerColor") val markerColor: Int,
) : ColorMarker
