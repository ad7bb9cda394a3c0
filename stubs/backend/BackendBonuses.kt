// Stand-in for the backend's deposit bonuses (not served outside): the back office grants a user a bonus (tests only),
// whose share "K" of the real balance is the bonus money; `bonuses/v1/bonuses/active_bonus` answers the active one (404
// without), and `bonuses/v2/bonuses/{id}/cancel` cancels it: the bonus share leaves the real balance.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class BackendBonuses(private val nextId: () -> Long) {

    /** Each user's active bonus, by the user's id. */
    private val active = ConcurrentHashMap<Long, JsonObject>()

    /** Grants [user] an active bonus of [amount] that makes up [coefficient] of the real balance. */
    fun grant(user: BackendStandIn.User, amount: Long, coefficient: Double): JsonObject = JsonObject().apply {
        addProperty("id", nextId())
        addProperty("amount", amount)
        addProperty("bets", 0)
        addProperty("leverage", 1)
        addProperty("status", "active")
        addProperty("wager", amount * 30)
        addProperty("K", coefficient)
    }.also { active[user.id] = it }

    /** GET bonuses/v1/bonuses/active_bonus: the user's active bonus, or null. */
    fun activeBonus(user: BackendStandIn.User): JsonObject? = active[user.id]

    /** PUT bonuses/v2/bonuses/{id}/cancel: the cancelled bonus (status "canceled"), or null if it is not the active one. */
    fun cancel(user: BackendStandIn.User, id: Long): JsonObject? {
        val bonus = active[user.id]?.takeIf { it.get("id").asLong == id } ?: return null
        active.remove(user.id)
        return bonus.deepCopy().apply { addProperty("status", "canceled") }
    }
}
