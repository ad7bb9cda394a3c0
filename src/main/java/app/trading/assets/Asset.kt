/*
 * Defines a tradable asset as a serializable sealed contract: its identity, status, tags, icon,
 * trading tool and per-day schedule keyed by string.
 */
package app.trading.assets

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.Status
import schedule.DaySchedule
import java.io.Serializable

sealed interface Asset : Serializable {
    val id: Int
    val name: String
    val ric: String
    val type: Int
    val status: Status
    val isActive: Boolean
    val tags: Set<String>
    val icon: Icon
    val tradingTool: Config.TradingTool
    val schedule: Map<String, DaySchedule>

    data class Icon(val url: String?) : Serializable
}
