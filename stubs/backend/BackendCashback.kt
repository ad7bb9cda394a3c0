// Stand-in for the backend's daily cashback (not served outside): a cashback day runs from 01:00 UTC to the next; a
// user of a status with a percent gets that percent of the day's losses on their finished real-account deals. Today's
// cashback is "new" (available from the next day's start), yesterday's is "available" until today's day ends, when it
// "expired" unless it was "received" (credited to the real balance). Percents by status: gold 5, premium 7, vip 10.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal class BackendCashback(private val clock: () -> Long, private val statusOf: (BackendStandIn.User) -> String) {

    /** Received cashbacks' guids, with when they were received. */
    private val received = ConcurrentHashMap<String, Long>()

    /** GET v1/cashbacks/percentages. */
    fun percentages() = JsonObject().apply { PERCENTS.forEach { (status, percent) -> addProperty(status, percent) } }

    /** GET v1/cashbacks: today's, yesterday's and the last week's days that had an amount. */
    fun cashbacks(user: BackendStandIn.User): JsonArray {
        val percent = PERCENTS[statusOf(user)] ?: 0
        val today = dayStart(clock())
        return JsonArray().apply {
            for (back in 0..HISTORY_DAYS) {
                val start = today - back * DAY
                val amount = losses(user, start) * percent / 100
                val guid = "${user.id}-$start"
                val status = when {
                    back == 0 -> "new"
                    received.containsKey(guid) -> "received"
                    back == 1 -> "available"
                    else -> "expired"
                }
                if (back > 1 && amount == 0L) continue
                add(JsonObject().apply {
                    addProperty("guid", guid)
                    addProperty("amount", amount)
                    addProperty("currency", user.currency)
                    received[guid]?.let { addProperty("received_at", BackendStandIn.formatDate(Date(it))) }
                    addProperty("status", status)
                    addProperty("available_at", BackendStandIn.formatDate(Date(start + DAY)))
                    addProperty("expired_at", BackendStandIn.formatDate(Date(start + 2 * DAY)))
                })
            }
        }
    }

    /** PUT v1/cashbacks/{guid}/receive: yesterday's cashback with an amount, once; the amount credited, or null. */
    fun receive(user: BackendStandIn.User, guid: String): Long? {
        val available = cashbacks(user).map { it.asJsonObject }
            .firstOrNull { it.get("guid").asString == guid && it.get("status").asString == "available" } ?: return null
        val amount = available.get("amount").asLong
        if (amount <= 0 || received.putIfAbsent(guid, clock()) != null) return null
        return amount
    }

    private fun losses(user: BackendStandIn.User, start: Long): Long = user.deals
        .filter { it.accountType == "real" && it.status != "open" && it.finishedAt.time in start until start + DAY }
        .sumOf { (it.amount - it.win).coerceAtLeast(0) }

    private fun dayStart(now: Long): Long = Math.floorDiv(now - DAY_OFFSET, DAY) * DAY + DAY_OFFSET

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        const val DAY_OFFSET = 60 * 60 * 1000L
        const val HISTORY_DAYS = 7
        val PERCENTS = mapOf("gold" to 5, "premium" to 7, "vip" to 10)
    }
}
