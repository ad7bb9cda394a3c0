/*
 * Reacts to each visible-range change on a numeric axis by widening the range so both ends sit the
 * same distance from the center, and ignores other axes and animated changes.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import com.scichart.charting.visuals.axes.IAxisCore
import com.scichart.charting.visuals.axes.NumericAxis
import com.scichart.charting.visuals.axes.VisibleRangeChangeListener
import com.scichart.data.model.DoubleRange
import com.scichart.data.model.IRange
import kotlin.math.abs

/**
 * Keeps a numeric axis' visible range symmetric around [center].
 */
class CenteredVisibleRangeListener(
    private val center: Double,
    paddingTop: Double = 0.1,
    paddingBottom: Double = 0.1,
) : Padding(paddingTop, paddingBottom), VisibleRangeChangeListener {
    override fun onVisibleRangeChanged(
        axis: IAxisCore,
        oldRange: IRange<*>,
        currentRange: IRange<*>,
        isAnimating: Boolean,
    ) {
        if (axis !is NumericAxis) return

        // Takes the larger distance from the center to either end; for center 0 and range 2..5
        // this is 5, giving -5..5.
        val max = maxOf(abs(currentRange.minAsDouble - center), abs(currentRange.maxAsDouble - center))
        val newRange = DoubleRange(
            -max + center,
            max + center,
        )

        if (newRange != currentRange && isAnimating.not()) {
            axis.visibleRange.set(newRange)
        }
    }
}
