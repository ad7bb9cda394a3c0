// Stand-in for the backend's predictions service (not served outside): its prediction markets, the
// positions that each user holds in them and the orders that opened and closed each position.
// State lives in memory, per stand-in. A contract pays 100 (one unit in cents) if its option wins;
// a YES contract costs the market's probability of 100, a NO contract the rest, and every order
// pays a platform fee of 1% of its amount.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendPredictions(private val clock: () -> Long) {

    private class Market(val id: String, val eventId: String, val eventTitle: String, val title: String, val probability: Double)

    private class Order(val id: String, val option: String, val side: String, val qty: Double, val amount: Long, val fee: Long, val createdAt: Date)

    private class Position(
        val id: String,
        val userId: Long,
        val market: Market,
        val option: String,
        val qty: Double,
        val amount: Long,
        val openedAt: Date,
    ) {
        var status = "OPEN"
        var realizedPnl = 0L
        var closedAt: Date? = null
        val orders = CopyOnWriteArrayList<Order>()
    }

    private val markets = listOf(
        Market("m-btc-100k", "e-btc", "Bitcoin at year end", "Above 100,000", 0.6),
        Market("m-btc-80k", "e-btc", "Bitcoin at year end", "Below 80,000", 0.25),
    ).associateBy { it.id }

    private val positions = ConcurrentHashMap<String, Position>()

    /** The price of one contract of [option] in [market], in cents. */
    private fun price(market: Market, option: String): Double =
        if (option == "YES") market.probability * 100 else (1 - market.probability) * 100

    fun buy(userId: Long, marketId: String, option: String, amount: Long): String {
        val market = checkNotNull(markets[marketId]) { "No market $marketId" }
        val fee = amount / 100
        val qty = (amount - fee) / price(market, option)
        val now = Date(clock())
        val position = Position(UUID.randomUUID().toString(), userId, market, option, qty, amount, now)
        position.orders.add(Order(UUID.randomUUID().toString(), option, "BUY", qty, amount, fee, now))
        positions[position.id] = position
        return position.id
    }

    fun sell(positionId: String) {
        val position = checkNotNull(positions[positionId]) { "No position $positionId" }
        check(position.status == "OPEN") { "Position $positionId is ${position.status}" }
        val gross = (position.qty * price(position.market, position.option)).toLong()
        val fee = gross / 100
        val now = Date(clock())
        position.orders.add(Order(UUID.randomUUID().toString(), position.option, "SELL", position.qty, gross - fee, fee, now))
        position.realizedPnl = gross - fee - position.amount
        position.status = "CLOSED"
        position.closedAt = now
    }

    /** The user's positions in [statuses] (all when none is given), newest first; one page. */
    fun positions(userId: Long, statuses: List<String>, marketId: String? = null) = JsonObject().apply {
        add("positions", JsonArray().apply {
            positions.values
                .filter { it.userId == userId && (statuses.isEmpty() || it.status in statuses) }
                .filter { marketId == null || it.market.id == marketId }
                .sortedByDescending { it.openedAt }
                .forEach { add(positionJson(it)) }
        })
    }

    /** The orders of the user's position [positionId]; one page. */
    fun orders(userId: Long, positionId: String) = JsonObject().apply {
        add("orders", JsonArray().apply {
            positions[positionId]?.takeIf { it.userId == userId }?.orders?.forEach { add(orderJson(it)) }
        })
    }

    fun tradingSettings() = JsonObject().apply {
        addProperty("provider_fee_factor", 0.0)
        addProperty("platform_fee_factor", 0.01)
        add("bet_limits", JsonObject().apply {
            addProperty("min_bet", 100)
            addProperty("max_bet", 100_000)
        })
        addProperty("predictions_available", true)
    }

    private fun positionJson(position: Position) = JsonObject().apply {
        addProperty("position_id", position.id)
        addProperty("event_id", position.market.eventId)
        addProperty("event_title", position.market.eventTitle)
        addProperty("market_id", position.market.id)
        addProperty("market_title", position.market.title)
        add("image_url", null)
        addProperty("token", position.option)
        addProperty("confirmed_qty", position.qty)
        addProperty("confirmed_amount", position.amount)
        addProperty("potential_payout", (position.qty * 100).toLong())
        addProperty("realized_pnl", position.realizedPnl)
        add("market_data", JsonObject().apply {
            val side = { JsonObject().apply { add("bids", JsonArray()); add("asks", JsonArray()) } }
            add("yes", side())
            add("no", side())
        })
        addProperty("status", position.status)
        addProperty("opened_at", BackendStandIn.formatDate(position.openedAt))
        position.closedAt?.let { addProperty("closed_at", BackendStandIn.formatDate(it)) }
        position.closedAt?.let { addProperty("expired_at", BackendStandIn.formatDate(it)) }
    }

    private fun orderJson(order: Order) = JsonObject().apply {
        addProperty("order_id", order.id)
        addProperty("token", order.option)
        addProperty("side", order.side)
        addProperty("confirmed_qty", order.qty)
        addProperty("fee_provider", 0)
        addProperty("fee", order.fee)
        addProperty("total_confirmed_amount", order.amount)
        addProperty("status", "FILLED")
        addProperty("created_at", BackendStandIn.formatDate(order.createdAt))
    }
}
