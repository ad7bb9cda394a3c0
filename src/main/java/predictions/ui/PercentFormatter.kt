/*
 * Renders an integer percent as text, showing zero as "<1%" instead.
 */
package predictions.ui

object PercentFormatter {

    fun format(probabilityPercent: Int): String {
        return when (probabilityPercent == 0) {
            true -> "<1%"
            else -> "$probabilityPercent%"
        }
    }
}
