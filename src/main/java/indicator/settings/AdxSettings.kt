/*
 * Holds the ADX parameters as an immutable data value: a period and a smoothing period, five
 * colors stored as plain Int values, and three visibility flags.
 */
package indicator.settings

data class AdxSettings (
    val period : Int,
    val smoothingPeriod : Int,
    val negativeBarColor : Int,
    val positiveBarColor : Int,
    val negativeDmiColor : Int,
    val positiveDmiColor : Int,
    val adxColor : Int,
    val isHistogramVisible : Boolean,
    val isSeriesVisible: Boolean,
    val isShadingVisible : Boolean
    ) :IndicatorSettings {
    /**
     * Only toString is replaced; equals, hashCode, copy and componentN stay generated. The text
     * lists all ten properties in their declaration order.
     */
    override fun toString(): String =
        "AdxSettingsVO(period=$period, smoothingPeriod=$smoothingPeriod, negativeBarColor=$negativeBarColor, " +
            "positiveBarColor=$positiveBarColor, negativeDmiColor=$negativeDmiColor, positiveDmiColor=$positiveDmiColor, " +
            "adxColor=$adxColor, isHistogramVisible=$isHistogramVisible, isSeriesVisible=$isSeriesVisible, " +
            "isShadingVisible=$isShadingVisible)"
}
