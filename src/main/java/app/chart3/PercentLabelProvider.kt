/*
 * Formats axis values as percentages with one decimal: 0.1234 becomes 12.3%.
 */
package app.chart3

import com.scichart.charting.numerics.labelProviders.NumericLabelProvider

class PercentLabelProvider : NumericLabelProvider() {

    override fun formatLabel(doubleValue: Double): CharSequence {
        return "%.1f%%".format(doubleValue * 100.0)
    }
}
