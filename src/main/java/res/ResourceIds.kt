package res

import com.lorremex.trading.R

/** Dimension ids of the prediction chart's axes. */
object ResourceIds {
    val date_axis_bottom_margin: Int = R.dimen.date_axis_bottom_margin
}
