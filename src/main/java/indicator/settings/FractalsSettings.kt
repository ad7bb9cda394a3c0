/*
 * Immutable fractals parameters: a period and one Int color.
 */
package indicator.settings

data class FractalsSettings (
    val period : Int,
    val color : Int
    ) : IndicatorSettings {
    override fun toString(): String = "FractalsSettingsVO(period=$period, color=$color)"
}
