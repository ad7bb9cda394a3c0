// Stand-in for the backend's marathon (not served outside): one running event with a sprint and its final, its
// registrations, scores earned from the trade amounts of each registered user, the stage
// leaderboard, and lootboxes bought with score. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class BackendMarathon(private val clock: () -> Long, private val users: () -> Collection<BackendStandIn.User>) {

    private val startAt = Date(clock() - TimeUnit.DAYS.toMillis(1))
    private val finishAt = Date(clock() + TimeUnit.DAYS.toMillis(6))
    private val finalFinishAt = Date(clock() + TimeUnit.DAYS.toMillis(8))

    /** Registration time of each registered user id. */
    private val registeredAt = ConcurrentHashMap<Long, Date>()

    /** Score each user has spent on lootboxes. */
    private val spent = ConcurrentHashMap<Long, Long>()

    private class Box(val id: String, val price: Long, val unit: String, val field: String, val value: Long)

    private val boxes = listOf(
        Box("box-coins", 50, "benefit_coins", "amount", 2000),
        Box("box-bonus", 200, "deposit_bonus", "percent", 30),
        Box("box-rft", 500, "rft", "usd_sum", 1000),
    )

    /** One point per 100 minor units traded since the user registered, less what lootboxes cost. */
    fun score(user: BackendStandIn.User): Long {
        val since = registeredAt[user.id] ?: return 0
        val earned = user.deals.filter { !it.createdAt.before(since) }.sumOf { it.amount } / 100
        return earned - (spent[user.id] ?: 0)
    }

    private fun place(user: BackendStandIn.User): Int =
        ranking().indexOfFirst { it.id == user.id } + 1

    private fun ranking() = users().filter { registeredAt.containsKey(it.id) }.sortedByDescending(::score)

    /** GET v1/events?status=: the running event (for "active" or no status). */
    fun events(user: BackendStandIn.User, status: String?): JsonArray = JsonArray().apply {
        if (status == null || status == "active") add(event(user))
    }

    /** The push of a registration (`marathon_participation_changed` on the marathon topic). */
    fun participationChanged(): JsonObject = JsonObject().apply {
        addProperty("event_id", EVENT_ID)
        addProperty("participating", true)
    }

    /** POST v1/events/{id}/register; null for an unknown event. */
    fun register(user: BackendStandIn.User, eventId: String): JsonObject? {
        if (eventId != EVENT_ID) return null
        registeredAt.putIfAbsent(user.id, Date(clock()))
        return event(user)
    }

    /** GET .../stages/{stage}/progress; null when the user hasn't registered or the ids are unknown. */
    fun progress(user: BackendStandIn.User, eventId: String, stageId: String): JsonObject? {
        if (eventId != EVENT_ID || stageId != STAGE_ID || !registeredAt.containsKey(user.id)) return null
        return progressJson(user)
    }

    /** GET .../stages/{stage}/leaderboard?top=: the first [top] registered users by score. */
    fun leaderboard(eventId: String, stageId: String, top: Int): JsonArray? {
        if (eventId != EVENT_ID || stageId != STAGE_ID) return null
        return JsonArray().apply {
            ranking().take(top).forEachIndexed { index, user ->
                add(JsonObject().apply {
                    addProperty("place", index + 1)
                    addProperty("user_id", user.id.toString())
                    addProperty("country_iso", user.country)
                    addProperty("score", score(user))
                })
            }
        }
    }

    /** GET v1/events/{id}/boxes. */
    fun lootboxes(eventId: String): JsonArray? {
        if (eventId != EVENT_ID) return null
        return JsonArray().apply {
            boxes.forEach { box ->
                add(JsonObject().apply {
                    addProperty("id", box.id)
                    addProperty("price", box.price)
                    add("prizes", JsonArray().apply { add(prizeJson(box)) })
                })
            }
        }
    }

    /**
     * POST .../boxes/{box}/buy: the box's price leaves the user's score and its prize is opened.
     * IllegalArgumentException when the user isn't registered or hasn't the score; null for unknown ids.
     */
    fun buy(user: BackendStandIn.User, eventId: String, stageId: String, boxId: String): JsonObject? {
        if (eventId != EVENT_ID || stageId != STAGE_ID) return null
        val box = boxes.firstOrNull { it.id == boxId } ?: return null
        require(registeredAt.containsKey(user.id)) { "Register for the marathon first" }
        require(score(user) >= box.price) { "Not enough score for this box" }
        spent.merge(user.id, box.price, Long::plus)
        return JsonObject().apply {
            addProperty("score", score(user))
            if (box.unit == "deposit_bonus") addProperty("code", "MARATHON-${user.id}-${box.id}")
            add("prize", prizeJson(box))
        }
    }

    private fun prizeJson(box: Box) = JsonObject().apply {
        addProperty("unit", box.unit)
        add("value", JsonObject().apply { addProperty(box.field, box.value) })
    }

    private fun progressJson(user: BackendStandIn.User) = JsonObject().apply {
        addProperty("place", place(user))
        addProperty("score", score(user))
    }

    private fun event(user: BackendStandIn.User) = JsonObject().apply {
        addProperty("id", EVENT_ID)
        addProperty("type", "marathon")
        registeredAt[user.id]?.let { addProperty("registered_at", BackendStandIn.formatDate(it)) } ?: add("registered_at", null)
        addProperty("is_registration_available", !registeredAt.containsKey(user.id))
        add("mechanics", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", "sprints")
                add("stages", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("id", STAGE_ID)
                        addProperty("name", "sprint1")
                        addProperty("type", "sprint")
                        addProperty("start_at", BackendStandIn.formatDate(startAt))
                        addProperty("finish_at", BackendStandIn.formatDate(finishAt))
                        add("image", null)
                        add("prizes", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("place", 1)
                                addProperty("value", 10_000)
                                addProperty("unit", "usd")
                                add("image", null)
                            })
                        })
                        if (registeredAt.containsKey(user.id)) add("progress", progressJson(user)) else add("progress", null)
                    })
                    add(JsonObject().apply {
                        addProperty("id", FINAL_STAGE_ID)
                        addProperty("name", "sprintsFinal")
                        addProperty("type", "final")
                        addProperty("start_at", BackendStandIn.formatDate(finishAt))
                        addProperty("finish_at", BackendStandIn.formatDate(finalFinishAt))
                        add("image", null)
                        add("prizes", JsonArray())
                        add("progress", null)
                    })
                })
            })
        })
    }

    companion object {
        const val EVENT_ID = "marathon-1"
        const val STAGE_ID = "sprint-1"
        const val FINAL_STAGE_ID = "final-1"
    }
}
