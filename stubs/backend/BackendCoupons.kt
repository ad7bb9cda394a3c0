// Stand-in for the backend's trading coupons (not served outside): the back office issues a user a coupon (tests only);
// `coupons?consumer=trading` lists the user's coupons of the trading tools (a bonus, risk-free trades), and
// `PUT coupons/{id}` receives one: a bonus coupon becomes the user's active bonus, a risk-free one is received;
// `DELETE coupons/{id}` declines one.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal class BackendCoupons(private val nextId: () -> Long, private val clock: () -> Long) {

    /** Each user's coupons, by the user's id. */
    private val coupons = ConcurrentHashMap<Long, MutableList<JsonObject>>()

    /** Each coupon's end of validity (epoch millis), by the coupon's id. */
    private val validTo = ConcurrentHashMap<String, Long>()

    /** Issues [user] a coupon of [type] ("bonus" or "free_deals") worth [amount], valid for [validMillis]. */
    fun issue(user: BackendStandIn.User, type: String, amount: Long, leverage: Long, validMillis: Long): JsonObject {
        val id = nextId()
        val now = clock()
        return JsonObject().apply {
            addProperty("id", id.toString())
            addProperty("type", type)
            addProperty("status", "issued")
            addProperty("created_at", BackendStandIn.formatDate(Date(now)))
            addProperty("valid_to", BackendStandIn.formatDate(Date(now + validMillis)))
            addProperty("coupon_id", id)
            addProperty("code", "C$id")
            add("data", JsonObject().apply {
                addProperty("amount", amount)
                addProperty("leverage", leverage)
                addProperty("bonus", 0)
            })
        }.also {
            validTo[id.toString()] = now + validMillis
            coupons.getOrPut(user.id) { mutableListOf() }.add(it)
        }
    }

    /** GET coupons?consumer=trading: the user's coupons that are not expired. */
    fun list(user: BackendStandIn.User): JsonArray = JsonArray().apply {
        coupons[user.id].orEmpty().filter { !expired(it) }.forEach { add(it) }
    }

    /**
     * PUT coupons/{id}: receives the coupon. Null if the user has no such coupon or it expired; "used" if it was
     * received before; else the received coupon.
     */
    fun receive(user: BackendStandIn.User, id: String): Pair<String, JsonObject?> {
        val coupon = coupons[user.id].orEmpty().firstOrNull { it.get("id").asString == id }
            ?.takeIf { !expired(it) } ?: return "unavailable" to null
        if (coupon.get("status").asString != "issued") return "used" to null
        coupon.addProperty("status", if (coupon.get("type").asString == "bonus") "used" else "received")
        return "ok" to coupon
    }

    /** DELETE coupons/{id}: declines the user's coupon (it leaves the list); false if the user has no such coupon. */
    fun decline(user: BackendStandIn.User, id: String): Boolean =
        coupons[user.id]?.removeIf { it.get("id").asString == id } == true

    private fun expired(coupon: JsonObject): Boolean = validTo.getValue(coupon.get("id").asString) < clock()
}
