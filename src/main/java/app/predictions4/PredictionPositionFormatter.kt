/*
 * Formats a prediction position's settlement date for display; positions awaiting settlement, with
 * no close date, or whose date the formatter cannot render all show the same dash placeholder.
 */
package app.predictions4

import app.datetime.DateFormatter
import com.lorremex.trading.data.types.ObmeRa
import dev.zacsweers.metro.Inject
import java.util.Date

@Inject
class PredictionPositionFormatter(
    private val dateFormatter: DateFormatter,
) {
    // No close date is shown while the position awaits settlement.
    private val ObmeRa.PredictionPosition.settledAt: Date?
        get() = if (status != "AWAITING_SETTLEMENT") closedAt else null

    fun formatSettledAt(position: ObmeRa.PredictionPosition): String {
        val ts = position.settledAt
        // The elvis fallback covers a null result from formatFullDate, separately from a null
        // timestamp.
        return if (ts == null) "\u2014" else dateFormatter.formatFullDate(ts) ?: "\u2014"
    }

    companion object
}
