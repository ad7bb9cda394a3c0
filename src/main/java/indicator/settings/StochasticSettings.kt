/*
 * Immutable IndicatorSettings value holding a period, overbought and oversold levels, two line
 * colors, and flags for zone display and smoothing.
 */
package indicator.settings

data class StochasticSettings(
    val period: Int,
    val overbought: Int,
    val oversold: Int,
    val fastColor: Int,
    val slowColor: Int,
    val areZonesShown: Boolean,
    val isSmooth: Boolean
) : IndicatorSettings {
    /**
     * The label prints as StochasticSettingsVO.
     */
    override fun toString(): String =
        "StochasticSettingsVO(period=$period, overbought=$overbought, oversold=$oversold, fastColor=$fastColor, " +
            "slowColor=$slowColor, areZonesShown=$areZonesShown, isSmooth=$isSmooth)"
}
