/*
 * Snaps a date to a time-frame boundary: one-second frames round down, and every other frame moves
 * to the next boundary.
 */
package app.logo

import app.candles.TimeFrame
import java.util.Date

fun Date.truncate(timeFrame: TimeFrame): Date {

    // For example, 90500 ms with a 60000 ms frame gives 60000, and later 120000.
    var truncated = time - (time % timeFrame.toMillis())

    if (timeFrame == TimeFrame.ONE_SECOND) {
        return Date(truncated)
    }

    // Return the start of postponed time
    truncated += timeFrame.toMillis()

    return Date(truncated)
}
