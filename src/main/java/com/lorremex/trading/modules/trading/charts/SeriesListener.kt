package com.lorremex.trading.modules.trading.charts

/**
 * Follows the last point of a chart series: a series calls [updatePosition] with the point's
 * x and y values each time the point moves, and whether it is inside the visible range.
 */
interface SeriesListener {
    fun updatePosition(x: Double, y: Double, isOnScreen: Boolean)
}
