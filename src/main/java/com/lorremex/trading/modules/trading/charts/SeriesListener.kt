package com.lorremex.trading.modules.trading.charts

/**
 * Told where the live series' last point now lies on the chart: its x and y in pixels, and
 * whether it is within the visible area. The chart's marker, glow and progress annotations follow
 * it.
 */
interface SeriesListener {
    fun updatePosition(x: Double, y: Double, isOnScreen: Boolean)
}
