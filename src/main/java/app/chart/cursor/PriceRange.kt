/*
 * Models a chart cursor's price band, either a plain range or a deal that also carries start and
 * end times, progress and a win flag.
 */
package app.chart.cursor

import java.util.Date

sealed class PriceRange {

    abstract val lowRate: Double
    abstract val highRate: Double
    abstract val precision: Int

    data class Range(
        override val highRate: Double,
        override val lowRate: Double,
        override val precision: Int
    ) : PriceRange()

    /**
     * Both constructors take highRate before lowRate, so positional arguments must follow that
     * order.
     */
    data class Deal(
        override val highRate: Double,
        override val lowRate: Double,
        override val precision: Int,
        val startedAt: Date,
        val finishedAt: Date,
        val progress: Float,
        val isWin: Boolean
    ) : PriceRange()
}
