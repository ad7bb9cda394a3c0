// Stand-in for the backend's market (not served outside): coins (in hundredths) are earned by the
// turnover of finished real-account deals, one coin per REQUIRED_TURNOVER (in cents), plus a welcome
// reward; they buy the catalogue's benefits. A bought strategy is a file the user may download;
// every change of the coins is in the history, newest first, paged by an index anchor.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendMarket(private val clock: () -> Long) {

    private class Benefit(
        val id: String, val productId: String, val type: String,
        val title: String, val subtitle: String, val description: String, val price: Long,
    )

    private class Change(val id: String, val date: Date, val type: String, val change: Long)

    private class Account(welcome: Date) {
        val changes = CopyOnWriteArrayList(listOf(Change("reward-welcome", welcome, "REWARD", WELCOME_COINS)))
        val strategies: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val accounts = ConcurrentHashMap<Long, Account>()

    private fun account(user: BackendStandIn.User) = accounts.computeIfAbsent(user.id) { Account(Date(clock())) }

    /** Every change: the account's own and one per finished real deal that earned coins. */
    private fun changes(user: BackendStandIn.User): List<Change> = account(user).changes + user.deals
        .filter { it.accountType == "real" && it.status != "open" }
        .map { Change("deal-${it.id}", it.finishedAt, "DEAL", it.amount * 100 / REQUIRED_TURNOVER) }
        .filter { it.change > 0 }

    private fun balanceOf(user: BackendStandIn.User) = changes(user).sumOf { it.change }

    /** GET v1/balance. */
    fun balance(user: BackendStandIn.User) = JsonObject().apply {
        addProperty("balance", balanceOf(user))
        addProperty("required_turnover", REQUIRED_TURNOVER)
        addProperty("inactivity_fee_date", BackendStandIn.formatDate(Date(clock() + FEE_PERIOD)))
    }

    /** GET v1/benefits: each by its product name, which the app knows the title, level and description of. */
    fun benefits() = JsonArray().apply {
        BENEFITS.forEach { benefit ->
            add(JsonObject().apply {
                addProperty("id", benefit.id)
                addProperty("product_id", benefit.productId)
                addProperty("type", benefit.type)
                addProperty("subtitle", benefit.subtitle)
                addProperty("price", benefit.price)
            })
        }
    }

    /** POST v1/benefits/buy: false when no such benefit or the coins do not cover it. */
    fun buy(user: BackendStandIn.User, benefitId: String?): Boolean {
        val benefit = BENEFITS.firstOrNull { it.id == benefitId } ?: return false
        synchronized(account(user)) {
            if (balanceOf(user) < benefit.price) return false
            account(user).changes += Change("buy-${account(user).changes.size}", Date(clock()), "BUY", -benefit.price)
            if (benefit.type == "STRATEGY") account(user).strategies += benefit.productId
        }
        return true
    }

    /** GET v1/strategies: the bought strategies' file names. */
    fun strategies(user: BackendStandIn.User) = JsonArray().apply {
        account(user).strategies.forEach { name -> add(JsonObject().apply { addProperty("name", name) }) }
    }

    /** GET v1/strategies/download/{name}: the file of a bought strategy, or null. */
    fun download(user: BackendStandIn.User, name: String): String? =
        BENEFITS.firstOrNull { it.productId == name && name in account(user).strategies }
            ?.let { "${it.title}\n\n${it.description}\n" }

    /** GET v2/balance/history: a page of the changes of [type] (all without one), from [anchor] on. */
    fun history(user: BackendStandIn.User, anchor: String?, size: Int, type: String?) = JsonObject().apply {
        val all = changes(user).filter { type == null || it.type == type }.sortedByDescending { it.date }
        val from = anchor?.toIntOrNull() ?: 0
        val page = all.drop(from).take(size)
        add("history", JsonArray().apply {
            page.forEach { change ->
                add(JsonObject().apply {
                    addProperty("id", change.id)
                    addProperty("date", BackendStandIn.formatDate(change.date))
                    addProperty("type", change.type)
                    addProperty("change", change.change)
                })
            }
        })
        if (from + page.size < all.size) addProperty("pagination_anchor", (from + page.size).toString())
    }

    private companion object {
        /** Turnover in cents that earns one coin (100 hundredths). */
        const val REQUIRED_TURNOVER = 10_000L
        const val WELCOME_COINS = 5_000L
        const val FEE_PERIOD = 30L * 24 * 60 * 60 * 1000
        val BENEFITS = listOf(
            Benefit("1", "no_deposit_bonus_10", "BONUS", "No deposit bonus", "Trade 10 without a deposit",
                "A bonus of 10 to trade with.", 2_000),
            Benefit("2", "easy_fractal_reversal", "STRATEGY", "Fractal reversal", "Follow the fractals",
                "A strategy for trading the fractals' reversals.", 3_000),
            Benefit("3", "advanced_rsi_macd", "STRATEGY", "RSI and MACD", "Two indicators",
                "A strategy of the RSI confirmed by the MACD.", 20_000),
        )
    }
}
