/*
 * Immutable IndicatorSettings value with fast and slow periods and separate colors for negative
 * and positive bars.
 */
package indicator.settings

data class AwesomeSettings(
    val fastPeriod: Int,
    val slowPeriod: Int,
    val negativeBarColor: Int,
    val positiveBarColor: Int
) : IndicatorSettings {
    /**
     * The label prints as AwesomeSettingsVO.
     */
    override fun toString(): String =
        "AwesomeSettingsVO(fastPeriod=$fastPeriod, slowPeriod=$slowPeriod, negativeBarColor=$negativeBarColor, " +
            "positiveBarColor=$positiveBarColor)"
}
