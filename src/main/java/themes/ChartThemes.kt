package themes

import com.lorremex.trading.R

/**
 * Style ids that a chart surface takes as its theme (charts part).
 */
object ChartThemes {
    /** The dark chart theme that the trading and prediction charts use. */
    val DEFAULT: Int = R.style.ChartTheme_Default
}
