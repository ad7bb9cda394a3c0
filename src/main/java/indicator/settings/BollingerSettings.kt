/*
 * Immutable Bollinger parameters: a period, an Int deviation, and colors for the upper, middle and
 * lower lines.
 */
package indicator.settings

data class BollingerSettings(
    val period : Int,
    val deviation: Int,
    val colorUp : Int,
    val colorMiddle : Int,
    val colorDown : Int
) : IndicatorSettings {
    /**
     * The text lists all five properties in their declaration order.
     */
    override fun toString(): String =
        "BollingerSettingsVO(period=$period, deviation=$deviation, colorUp=$colorUp, colorMiddle=$colorMiddle, colorDown=$colorDown)"
}
