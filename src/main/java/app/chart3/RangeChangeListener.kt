/*
 * Receives numeric range changes, old and new, plus whether animating.
 */
package app.chart3

import com.scichart.data.model.DoubleRange

interface RangeChangeListener {

    fun onRangeChanged(oldRange: DoubleRange, newRange: DoubleRange, isAnimating: Boolean)
}
