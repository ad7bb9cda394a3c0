package indicatorsettings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The ADX indicator's settings as the chart keeps them: the directional period and the ADX line's
 * smoothing period, the histogram's colours below and above zero, the +DI/-DI band's colours, the
 * ADX line's colour, and which of the histogram, the lines and the band's fill are drawn.
 */
data class AdxSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("signalPeriod") val signalPeriod: Int,
    @JsonFieldName("lowColor") val lowColor: Int,
    @JsonFieldName("highColor") val highColor: Int,
    @JsonFieldName("bandColor") val bandColor: Int,
    @JsonFieldName("bandSecondaryColor") val bandSecondaryColor: Int,
    @JsonFieldName("lineColor") val lineColor: Int,
    @JsonFieldName("isHistogramVisible") val isHistogramVisible: Boolean,
    @JsonFieldName("isSignalVisible") val isSignalVisible: Boolean,
    @JsonFieldName("isBandFillVisible") val isBandFillVisible: Boolean,
) : ColorMarker
