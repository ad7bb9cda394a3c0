/*
 * Callback contract reporting a new date X-axis range or numeric Y-axis range.
 */
package com.lorremex.trading.modules.trading.charts

import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange

interface ChartRangeListener {
    fun onXRangeChanged(range: DateRange)
    fun onYRangeChanged(range: DoubleRange)
}
