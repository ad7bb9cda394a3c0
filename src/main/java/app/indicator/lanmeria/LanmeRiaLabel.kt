/*
 * Holds one signal label: its rate, the time it was created, its trend and its display text.
 */
package app.indicator.lanmeria

import com.lorremex.trading.data.types.deal.Trend
import java.util.Date

internal data class LanmeRiaLabel(
    val rate: Double,
    val createdAt: Date,
    val trend: Trend,
    val label: String
)
