// Stand-in for the backend's payments (not served outside): the deposit methods that the cashier
// lists for a country, one method's deposit form, the deposit requests that the cashier sends and
// the transactions they leave in each user's history. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendPayments(private val baseUrl: () -> String, private val clock: () -> Long) {

    /**
     * A negative [commission] is the payback share that the method gives back; [fields] are the
     * extra form fields (key to label key) that a deposit through the method must carry.
     */
    private class Method(
        val id: Long, val system: String, val title: String, val group: String, val countries: Set<String>?,
        val commission: Double = 0.0, val fields: Map<String, String> = emptyMap(),
    )

    /** Each group's type and its name, the translation key that the app titles it by. */
    private val groups = listOf(
        "cards" to "deposit.method_types.cards",
        "ewallets" to "deposit.method_types.wallet",
        "crypto" to "deposit.method_types.crypto_wallets",
    )

    private val methods = listOf(
        Method(1, "visa", "Visa", "cards", null),
        Method(2, "mastercard", "Mastercard", "cards", null),
        Method(3, "upi", "UPI", "ewallets", setOf("IN")),
        Method(4, "skrill", "Skrill", "ewallets", null, fields = mapOf("email" to "deposit.form.email")),
        Method(5, "usdt", "USDT (TRC20)", "crypto", null, commission = -0.15),
    )

    private val countries = listOf("US" to "United States", "IN" to "India", "BR" to "Brazil", "AR" to "Argentina")

    /** Payment countries where no method is offered yet: the cashier lists nothing there. */
    private val countriesWithoutMethods = setOf("AR")

    /** GET v2/payments/countries: the countries that payments are taken in. */
    fun countries(): JsonArray = JsonArray().apply {
        countries.forEachIndexed { index, (iso, title) ->
            add(JsonObject().apply {
                addProperty("id", index + 1L)
                addProperty("title", title)
                addProperty("iso", iso)
            })
        }
    }

    private fun offered(countryIso: String?) =
        if (countryIso in countriesWithoutMethods) emptyList() else methods.filter { it.countries == null || countryIso in it.countries }

    /** GET v3/payments?country_iso=: the groups that hold at least one method offered in the country. */
    fun paymentGroups(countryIso: String?): JsonArray = JsonArray().apply {
        val offered = offered(countryIso)
        groups.forEach { (type, name) ->
            val inGroup = offered.filter { it.group == type }
            if (inGroup.isEmpty()) return@forEach
            add(JsonObject().apply {
                addProperty("type", type)
                addProperty("icon", "/icons/$type.png")
                addProperty("name", name)
                add("methods", JsonArray().apply {
                    inGroup.forEach { method ->
                        add(JsonObject().apply {
                            addProperty("id", method.id)
                            addProperty("title", method.title)
                            addProperty("payment_system", method.system)
                            add("icons", JsonObject().apply {
                                addProperty("dark", "/icons/${method.system}_dark.png")
                                addProperty("light", "/icons/${method.system}_light.png")
                            })
                            addProperty("maintenance", false)
                            addProperty("commission", method.commission)
                        })
                    }
                })
            })
        }
    }

    /** GET v3/payments/{system}: the deposit form of a method offered in the country, or null. */
    fun paymentMethod(system: String, countryIso: String?): JsonObject? {
        val method = offered(countryIso).firstOrNull { it.system == system } ?: return null
        return JsonObject().apply {
            addProperty("id", method.id)
            addProperty("label", "")
            addProperty("title", method.title)
            addProperty("icon", "/icons/${method.system}_dark.png")
            addProperty("payment_system", method.system)
            addProperty("min_deposit", 1_000)
            addProperty("max_deposit", 1_000_000)
            add("presets", JsonArray().apply {
                listOf(2_500L, 5_000L, 10_000L).forEach { amount ->
                    add(JsonObject().apply {
                        addProperty("amount", amount)
                        addProperty("bonus", 0)
                        addProperty("default", amount == 5_000L)
                        addProperty("trader_status", "")
                    })
                }
            })
            add("deposit_bonuses", JsonArray())
            addProperty("commission", method.commission)
            add("form_schema", JsonArray().apply {
                method.fields.forEach { (field, label) ->
                    add(JsonObject().apply {
                        addProperty("field", field)
                        addProperty("label", label)
                        addProperty("input_mode", "text")
                        add("validators", JsonArray().apply { add(JsonObject().apply { addProperty("name", "required") }) })
                    })
                }
            })
            add("form_messages", JsonArray())
        }
    }

    /** The coupons that the cashier's coupon check knows: each a list of tiers (deposit from, bonus percent). */
    private val coupons = mapOf("BONUS20" to listOf(2_500L to 10L, 10_000L to 20L))

    /** The bonus percent of a deposit of [amount] (minor units) that takes its coupon ("get_coupon", "coupon_code"): the highest tier it reaches; else null. */
    private fun couponBonus(fields: JsonObject, amount: Long): Long? {
        if (fields.get("get_coupon")?.takeIf { it.isJsonPrimitive }?.asBoolean != true) return null
        val code = fields.get("coupon_code")?.takeIf { it.isJsonPrimitive }?.asString
        return coupons[code?.uppercase()]?.filter { (from, _) -> amount >= from }?.maxByOrNull { (from, _) -> from }?.second
    }

    /** GET coupons/check?code=: the tiers of a known coupon, or null. */
    fun coupon(code: String?): JsonArray? = coupons[code?.uppercase()]?.let { tiers ->
        JsonArray().apply {
            tiers.forEach { (amount, bonus) ->
                add(JsonObject().apply {
                    addProperty("amount", amount)
                    addProperty("leverage", 1)
                    addProperty("bonus", bonus)
                })
            }
        }
    }

    private val transactions = ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>()

    /**
     * POST payments: a deposit request. The body carries the amount in major units and the
     * handler; the deposit is recorded as a pending transaction of the user (amount in minor
     * units), and the reply names the provider page that takes the payment.
     */
    fun deposit(userId: Long, body: JsonElement?): JsonObject {
        val fields = body as? JsonObject ?: throw IllegalArgumentException("A deposit needs a body")
        val amount = fields.get("amount")?.takeIf { it.isJsonPrimitive }?.asDouble
            ?: throw IllegalArgumentException("A deposit needs an amount")
        require(amount > 0) { "The amount must be positive" }
        val handler = fields.get("handler")?.takeIf { it.isJsonPrimitive }?.asString ?: "card"
        val guid = UUID.randomUUID().toString()
        val now = clock()
        transactions.getOrPut(userId) { CopyOnWriteArrayList() }.add(JsonObject().apply {
            addProperty("id", guid)
            addProperty("type", "deposit")
            addProperty("status", "pending")
            addProperty("amount", Math.round(amount * 100))
            addProperty("createdAt", now)
            addProperty("processedAt", now)
            addProperty("handlerName", handler)
            fields.get("country_iso")?.takeIf { it.isJsonPrimitive }?.let { addProperty("countryIso", it.asString) }
            couponBonus(fields, Math.round(amount * 100))?.let { percent ->
                addProperty("bonusPercent", percent)
                addProperty("bonusAmount", Math.round(amount * 100) * percent / 100)
            }
        })
        return JsonObject().apply {
            addProperty("method", "GET")
            addProperty("url", baseUrl() + "pay/" + guid)
            addProperty("guid", guid)
        }
    }

    /** The first extra form field of the deposit's method that [body] leaves blank, or null. */
    fun missingField(body: JsonElement?): String? {
        val fields = body as? JsonObject ?: return null
        val handler = fields.get("handler")?.takeIf { it.isJsonPrimitive }?.asString
        return methods.firstOrNull { it.system == handler }?.fields?.keys
            ?.firstOrNull { fields.get(it)?.takeIf { value -> value.isJsonPrimitive }?.asString.isNullOrBlank() }
    }

    /**
     * The payment provider's answer for the deposit [guid]: "success" or "rejected". Nothing in the
     * app reaches it; only a test, standing for the provider, settles a deposit, and until then
     * every deposit stays pending. The user's id and the amount (minor units); null when no deposit
     * has that id.
     */
    fun settle(guid: String, status: String): Pair<Long, Long>? {
        require(status == "success" || status == "rejected") { "A deposit settles as success or rejected" }
        val (userId, deposit) = transactions.entries.flatMap { (user, list) -> list.map { user to it } }
            .firstOrNull { (_, it) -> it.get("id").asString == guid && it.get("type").asString == "deposit" }
            ?: return null
        deposit.addProperty("status", status)
        deposit.addProperty("processedAt", clock())
        return userId to deposit.get("amount").asLong
    }

    /**
     * GET transactions: the user's transactions, newest first, filtered by type and status and by
     * the days (yyyy-MM-dd, UTC, both included) when given; [page] (from 1) of [per] when given.
     */
    fun transactions(
        userId: Long, type: String?, status: String?,
        dateFrom: String? = null, dateTo: String? = null, page: String? = null, per: String? = null,
    ): JsonArray = JsonArray().apply {
        val from = dateFrom?.let { LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toEpochSecond() } ?: Long.MIN_VALUE
        val to = dateTo?.let { LocalDate.parse(it).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() } ?: Long.MAX_VALUE
        val count = per?.toInt() ?: Int.MAX_VALUE
        val skip = if (per == null) 0 else ((page?.toInt() ?: 1) - 1) * count
        transactions[userId].orEmpty()
            .filter { type == null || it.get("type").asString == type }
            .filter { status == null || it.get("status").asString == status }
            .filter { it.get("createdAt").asLong in from until to }
            .sortedByDescending { it.get("createdAt").asLong }
            .drop(skip)
            .take(count)
            .forEach { add(it) }
    }

    /** GET transactions/{id}: one of the user's transactions. */
    fun transaction(userId: Long, id: String): JsonObject? = transactions[userId].orEmpty().firstOrNull { it.get("id").asString == id }
}
