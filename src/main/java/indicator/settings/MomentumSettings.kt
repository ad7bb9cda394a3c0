/*
 * Immutable momentum settings whose toString prints a MomentumSettingsVO label.
 */
package indicator.settings

data class MomentumSettings(val period: Int, val color: Int) : IndicatorSettings {
    override fun toString(): String = "MomentumSettingsVO(period=$period, color=$color)"
}
