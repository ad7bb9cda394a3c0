package res

import com.lorremex.trading.R

/** Colour ids that the text switcher reads by name. */
object Colors {
    val textColor: Int = R.color.main100
}
