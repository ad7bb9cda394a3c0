/*
 * Callback contract for receiving new numeric value ranges and date ranges.
 */
package com.lorremex.trading.modules.trading.charts

import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange

interface AxisRangeListener {
    fun setValueRange(range: DoubleRange)
    fun setDateRange(range: DateRange)
}
