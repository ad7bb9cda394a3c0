package indicatorsettings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName

/**
 * The ADX indicator's settings as the chart keeps them: the directional period and the ADX line's
 * smoothing period, the histogram's colours below and above zero, the +DI/-DI band's colours, the
 * ADX line's colour, and which of the histogram, the lines and the band's fill are drawn.
 */
data class AdxSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("signalPeriod") val signalPeriod: Int,
    @SerializedName("lowColor") val lowColor: Int,
    @SerializedName("highColor") val highColor: Int,
    @SerializedName("bandColor") val bandColor: Int,
    @SerializedName("bandSecondaryColor") val bandSecondaryColor: Int,
    @SerializedName("lineColor") val lineColor: Int,
    @SerializedName("isHistogramVisible") val isHistogramVisible: Boolean,
    @SerializedName("isSignalVisible") val isSignalVisible: Boolean,
    @SerializedName("isBandFillVisible") val isBandFillVisible: Boolean,
) : ColorMarker
