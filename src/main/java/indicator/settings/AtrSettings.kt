/*
 * Immutable ATR parameters: one period and one Int color.
 */
package indicator.settings

data class AtrSettings (
    val period : Int,
    val color : Int
        ) :IndicatorSettings {
    override fun toString(): String = "AtrSettingsVO(period=$period, color=$color)"
}
