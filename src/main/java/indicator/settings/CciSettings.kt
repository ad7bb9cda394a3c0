/*
 * Immutable CCI parameters: a period, a line color, two Int threshold levels each with its own
 * color, and a flag for showing zones.
 */
package indicator.settings

data class CciSettings (
    val period : Int,
    val color : Int,
    val upperLine : Int,
    val upperLineColor : Int,
    val bottomLine : Int,
    val bottomLineColor : Int,
    val areZonesShown : Boolean
) : IndicatorSettings {
    /**
     * Only toString is overridden, so equality and copy still cover all seven properties.
     */
    override fun toString(): String =
        "CciSettingsVO(period=$period, color=$color, upperLine=$upperLine, upperLineColor=$upperLineColor, " +
            "bottomLine=$bottomLine, bottomLineColor=$bottomLineColor, areZonesShown=$areZonesShown)"
}
