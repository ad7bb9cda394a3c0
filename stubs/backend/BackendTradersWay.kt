// Stand-in for the backend's traders' way (not served outside): one running event with three
// levels (listed as the active events, each level's prize pool in the event's fund); a user's progress is the turnover
// of their real-account deals since the event's start, pushed on the promo topic after each real deal; the event shows as joined to
// the users who joined it.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.TimeUnit

internal class BackendTradersWay(private val clock: () -> Long) {

    // Whole seconds, as the backend gives its times.
    private val startAt = Date((clock() - TimeUnit.DAYS.toMillis(1)) / 1000 * 1000)
    private val finishAt = Date((clock() + TimeUnit.DAYS.toMillis(13)) / 1000 * 1000)
    private val countingStopAt = Date(finishAt.time - TimeUnit.DAYS.toMillis(1))

    /** Level, the turnover that reaches it, its goal (none for the last) and its prize pool. */
    /** The users who joined the event (by id); the others see it as not joined. */
    private val joined = java.util.concurrent.ConcurrentHashMap.newKeySet<Long>()

    private val levels = listOf(Triple(1, 0L, 100_00L), Triple(2, 100_00L, 1_000_00L), Triple(3, 1_000_00L, null))

    /** GET v1/events: the running event, the only active one. */
    fun activeEvents(): JsonObject = JsonObject().apply {
        add("list", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event_id", EVENT_ID)
                addProperty("status", "started")
                addProperty("start_at", BackendStandIn.formatDate(startAt))
                addProperty("deal_counting_stop_at", BackendStandIn.formatDate(countingStopAt))
                addProperty("payout_at", BackendStandIn.formatDate(finishAt))
                addProperty("finish_at", BackendStandIn.formatDate(finishAt))
                addProperty("prize_fund", levels.sumOf { it.first * 1_000_00L })
            })
        })
    }

    /** GET v1/events/{id}; null for an unknown event. */
    fun event(user: BackendStandIn.User, eventId: String): JsonObject? {
        if (eventId != EVENT_ID) return null
        return JsonObject().apply {
            addProperty("event_id", EVENT_ID)
            addProperty("status", "started")
            addProperty("start_at", BackendStandIn.formatDate(startAt))
            addProperty("deal_counting_stop_at", BackendStandIn.formatDate(countingStopAt))
            addProperty("payout_at", BackendStandIn.formatDate(finishAt))
            addProperty("finish_at", BackendStandIn.formatDate(finishAt))
            addProperty("participation", if (user.id in joined) "joined" else "not_joined")
            add("levels", JsonArray().apply {
                levels.forEach { (level, required, goal) ->
                    add(JsonObject().apply {
                        addProperty("level", level)
                        addProperty("required_turnover", required)
                        addProperty("turnover_goal", goal)
                        addProperty("prize_pool", level * 1_000_00L)
                    })
                }
            })
            add("progress", progress(user))
            add("reward", null)
        }
    }

    /** POST v1/events/{id}/join: the user takes part; the joined event, or null for an unknown event. */
    fun join(user: BackendStandIn.User, eventId: String): JsonObject? {
        if (eventId != EVENT_ID) return null
        joined += user.id
        return event(user, eventId)
    }

    /** The push of the user's progress after a real deal (`traders_way_user_progress_updated` on the promo topic). */
    fun progressUpdated(user: BackendStandIn.User): JsonObject = JsonObject().apply {
        addProperty("event_id", EVENT_ID)
        add("progress", progress(user))
    }

    private fun progress(user: BackendStandIn.User): JsonObject {
        val turnover = user.deals.filter { it.accountType == "real" && !it.createdAt.before(startAt) }.sumOf { it.amount }
        val reached = levels.filter { it.second <= turnover }
        return JsonObject().apply {
            addProperty("current_level", reached.last().first)
            add("total_turnover", JsonObject().apply { addProperty(user.currency, turnover) })
            add("turnovers_by_level", JsonArray().apply {
                reached.forEach { (level, required, goal) ->
                    add(JsonObject().apply {
                        addProperty("level", level)
                        addProperty("turnover", minOf(turnover, goal ?: turnover) - required)
                        add("prize_share", null)
                    })
                }
            })
        }
    }

    companion object {
        const val EVENT_ID = "traders-way-1"
    }
}
