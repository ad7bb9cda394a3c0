package app.indicators.settings

import com.lorremex.trading.R.color as ColorResIds

/**
 * Keys are upper-case names matched exactly; an unknown key yields null. Iteration follows the
 * listed order.
 */
object ColorPalette {

    val colorCodes = mapOf(
        "RED" to ColorResIds.red,
        "ORANGE" to ColorResIds.orange,
        "YELLOW" to ColorResIds.yellow,
        "GREEN" to ColorResIds.green,
        "CYAN" to ColorResIds.cyan,
        "BLUE" to ColorResIds.blue,
        "VIOLET" to ColorResIds.violet,
        "PINK" to ColorResIds.pink
    )
}
