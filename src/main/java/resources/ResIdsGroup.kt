package resources

import com.lorremex.trading.R

/** Colour ids of the prediction chart. */
object ResIdsGroup {
    val lineColor: Int = R.color.prediction_chart_line
}
