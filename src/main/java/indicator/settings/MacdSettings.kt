/*
 * Immutable MACD parameters: fast, signal and slow periods, with colors for the MACD and signal
 * lines.
 */
package indicator.settings

data class MacdSettings(
    val fastPeriod : Int,
    val signalPeriod : Int,
    val slowPeriod : Int,
    val macdColor : Int,
    val signalColor : Int
) : IndicatorSettings {
    override fun toString(): String =
        "MacdSettingsVO(fastPeriod=$fastPeriod, signalPeriod=$signalPeriod, slowPeriod=$slowPeriod, macdColor=$macdColor, signalColor=$signalColor)"
}
