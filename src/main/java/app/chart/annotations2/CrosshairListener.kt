/*
 * Callbacks fired when the crosshair resets or moves to a new chart point.
 */
package app.chart.annotations2

import app.chart.drawing.ChartPoint

interface CrosshairListener {
    fun onReset()

    fun onPointChanged(chartPoint: ChartPoint)
}
