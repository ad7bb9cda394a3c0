/*
 * Maps eight upper-case color names to Android color resource IDs in one shared object.
 */
package app.indicators.settings

import com.lorremex.trading.R

object ColorPalette {

    /**
     * Looking up any other name returns null from get.
     */
    val colorCodes = mapOf(
        "RED" to R.color.red,
        "ORANGE" to R.color.orange,
        "YELLOW" to R.color.yellow,
        "GREEN" to R.color.green,
        "CYAN" to R.color.cyan,
        "BLUE" to R.color.blue,
        "VIOLET" to R.color.violet,
        "PINK" to R.color.pink
    )
}
