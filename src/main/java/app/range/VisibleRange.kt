package app.range

import com.google.gson.annotations.SerializedName
import com.scichart.data.model.DateRange

/**
 * The chart's visible time window, kept with the chart settings: its first and last moment in
 * epoch milliseconds (the field names are a guess; no file reads them).
 */
data class VisibleRange(
    @field:SerializedName("from")
    val from: Long,

    @field:SerializedName("to")
    val to: Long,
) {
    companion object {
        /** The chart's x axis window. */
        fun fromDateRange(range: DateRange) = VisibleRange(range.min.time, range.max.time)
    }
}
