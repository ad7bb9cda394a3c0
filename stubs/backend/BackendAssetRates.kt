// Stand-in for the backend's payout rates of the assets (not served outside): each asset's turbo and
// standard rates of the fixed-time tools (the same for every status) and the personal rates that a
// user is granted on an asset for a time window. The asset list serves them; a change reaches the
// app's sockets as the asset topic's pushes. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendAssetRates {

    class Rates(@Volatile var turbo: Int = 80, @Volatile var standard: Int = 82)

    class PersonalRate(val turbo: Int, val standard: Int, val from: Date, val to: Date)

    private val rates = ConcurrentHashMap<String, Rates>()

    /** The personal rates by user id and asset id. */
    private val personal = ConcurrentHashMap<Pair<Long, Int>, CopyOnWriteArrayList<PersonalRate>>()

    fun ratesOf(ric: String): Rates = rates.getOrPut(ric) { Rates() }

    fun setRates(ric: String, turbo: Int, standard: Int) = ratesOf(ric).run { this.turbo = turbo; this.standard = standard }

    /** The user's personal rates on the asset that have not ended by [now], in the asset list's form. */
    fun personalRatesJson(userId: Long?, assetId: Int, now: Long) = JsonArray().apply {
        personal[(userId ?: return@apply) to assetId].orEmpty().filter { it.to.time >= now }.forEach { add(rateJson(it)) }
    }

    /** Grants the rate and gives the asset topic's `user_personal_payment_rate_changed` payload that creates it. */
    fun grant(userId: Long, assetId: Int, rate: PersonalRate): JsonObject {
        personal.getOrPut(userId to assetId) { CopyOnWriteArrayList() }.add(rate)
        return JsonObject().apply {
            add("assets", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("asset_id", assetId)
                    add("personal_payment_rates", JsonArray().apply { add(rateJson(rate).apply { addProperty("action", "create") }) })
                })
            })
        }
    }

    private fun rateJson(rate: PersonalRate) = JsonObject().apply {
        addProperty("payment_rate_turbo", rate.turbo)
        addProperty("payment_rate_standard", rate.standard)
        addProperty("start_time", BackendStandIn.formatDate(rate.from))
        addProperty("end_time", BackendStandIn.formatDate(rate.to))
    }
}
