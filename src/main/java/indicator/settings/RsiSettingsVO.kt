/*
 * RSI settings: period, color, overbought and oversold levels, zone visibility.
 */
package indicator.settings

data class RsiSettingsVO(
    val period: Int,
    val color: Int,
    val overbought: Int,
    val oversold: Int,
    val areZonesShown: Boolean,
) : IndicatorSettings
