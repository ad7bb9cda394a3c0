/*
 * Converts a point's x time, read as epoch milliseconds, into a java.util.Date.
 */
package app.chart.drawing

import java.util.Date

internal fun ChartPoint.xDate(): Date {
    return Date(xTimeMs)
}
