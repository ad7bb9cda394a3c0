/*
 * Notified with the new time frame when it changes.
 */
package app.chart3

import app.candles.TimeFrame

interface TimeFrameListener {

    fun onTimeFrameChanged(timeFrame: TimeFrame)
}
