package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * movingAverageType is serialized under its own key, as in StochasticSettings.
 */
data class AtrSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("color") val color: Int,
    @JsonFieldName("movingAverageType") val movingAverageType: MovingAverageType
) : ColorMarker
