/*
 * Holds a period, color and moving-average type, read and written by Gson under the SerializedName
 * keys.
 */
package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import com.google.gson.annotations.SerializedName

data class AtrSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("color") val color: Int,
    @SerializedName("movingAverageType") val movingAverageType: MovingAverageType
) : ColorMarker
