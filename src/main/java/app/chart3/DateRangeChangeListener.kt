/*
 * Receives date-axis visible-range changes, old and new, plus animation state.
 */
package app.chart3

import com.scichart.data.model.DateRange

interface DateRangeChangeListener {

    fun onDateRangeChanged(oldRange: DateRange, newRange: DateRange, isAnimating: Boolean)
}
