/*
 * Immutable IndicatorSettings value that gives each of three lines, jaws, lips and teeth, its own
 * period, offset and color.
 */
package indicator.settings

data class AlligatorSettings(
    val jawsPeriod: Int,
    val jawsOffset: Int,
    val jawsColor: Int,
    val lipsPeriod: Int,
    val lipsOffset: Int,
    val lipsColor: Int,
    val teethPeriod: Int,
    val teethOffset: Int,
    val teethColor: Int
) : IndicatorSettings {
    /**
     * The label reads AlligatorSettingsVO rather than the class name, while generated equality
     * still compares all nine fields.
     */
    override fun toString(): String =
        "AlligatorSettingsVO(jawsPeriod=$jawsPeriod, jawsOffset=$jawsOffset, jawsColor=$jawsColor, " +
            "lipsPeriod=$lipsPeriod, lipsOffset=$lipsOffset, lipsColor=$lipsColor, teethPeriod=$teethPeriod, " +
            "teethOffset=$teethOffset, teethColor=$teethColor)"
}
