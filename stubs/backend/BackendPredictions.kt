// Stand-in for the backend's predictions service (not served outside): its prediction markets, the
// positions that each user holds in them and the orders that opened and closed each position.
// State lives in memory, per stand-in. A contract pays 100 (one unit in cents) if its option wins;
// a YES contract costs the market's probability of 100, a NO contract the rest, and every order
// pays a platform fee of 1% of its amount. An event has a picture only once a test gives it one (a small PNG of
// one colour, on the web host); its positions name the same picture.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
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

    private val settledEvents = ConcurrentHashMap.newKeySet<String>()

    /** The events' pictures' names, by event; an event without one has no image_url. */
    val pictures = ConcurrentHashMap<String, String>()

    /** The pictures' names in the order they were asked for. */
    val servedPictures = CopyOnWriteArrayList<String>()

    private fun imageUrl(eventId: String) = pictures[eventId]?.let { "/$PICTURES/$it" }

    /** GET {web host}/prediction-pictures/{name}: the picture, or null when no event has it. */
    fun picture(name: String): HttpReply? {
        if (name !in pictures.values) return null
        servedPictures += name
        return HttpReply.png(Color(0xF7931A), 32, 32)
    }

    /**
     * The event [eventId] settles: it is no longer among the open events. With [resolvedMarketId],
     * its open positions settle too (a YES on that market, or a NO on another, pays 100 a contract):
     * each one's user and the position as it stands, for the socket's position_updated push.
     */
    fun settle(eventId: String, resolvedMarketId: String?): List<Pair<Long, JsonObject>> {
        settledEvents.add(eventId)
        if (resolvedMarketId == null) return emptyList()
        val now = Date(clock())
        return positions.values.filter { it.market.eventId == eventId && it.status == "OPEN" }.map { position ->
            val won = (position.market.id == resolvedMarketId) == (position.option == "YES")
            position.realizedPnl = (if (won) (position.qty * 100).toLong() else 0L) - position.amount
            position.status = "SETTLED"
            position.closedAt = now
            position.userId to positionJson(position).apply { addProperty("image_url", "") }
        }
    }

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

    fun sell(positionId: String) = sell(positionId, checkNotNull(positions[positionId]) { "No position $positionId" }.qty)

    /** Sells [qty] contracts of the open position [positionId] at the market's price; all of it closes the position. */
    private fun sell(positionId: String, qty: Double) {
        val position = checkNotNull(positions[positionId]) { "No position $positionId" }
        check(position.status == "OPEN") { "Position $positionId is ${position.status}" }
        if (qty < position.qty - 1e-9) {
            val gross = (qty * price(position.market, position.option)).toLong()
            val fee = gross / 100
            val rest = Position(position.id, position.userId, position.market, position.option, position.qty - qty,
                position.amount - (position.amount * (qty / position.qty)).toLong(), position.openedAt)
            rest.orders.addAll(position.orders)
            rest.orders.add(Order(UUID.randomUUID().toString(), position.option, "SELL", qty, gross - fee, fee, Date(clock())))
            positions[positionId] = rest
            return
        }
        val gross = (position.qty * price(position.market, position.option)).toLong()
        val fee = gross / 100
        val now = Date(clock())
        position.orders.add(Order(UUID.randomUUID().toString(), position.option, "SELL", position.qty, gross - fee, fee, now))
        position.realizedPnl = gross - fee - position.amount
        position.status = "CLOSED"
        position.closedAt = now
    }

    /**
     * An order sent over the predictions socket: BUY spends `amount` on the `token` option of the
     * market, SELL sells `qty` contracts of the user's open position there. The order and the
     * position as they stand after it, for the socket's order_created and position_updated pushes;
     * null when the market or the position is unknown.
     */
    fun order(userId: Long, payload: JsonObject): Pair<JsonObject, JsonObject>? {
        val marketId = payload.get("market_id")?.asString ?: return null
        val token = payload.get("token")?.asString ?: return null
        val side = payload.get("side")?.asString ?: return null
        if (markets[marketId] == null) return null
        val positionId = if (side == "BUY") {
            buy(userId, marketId, token, payload.get("amount")?.asLong ?: return null)
        } else {
            val open = positions.values.firstOrNull {
                it.userId == userId && it.market.id == marketId && it.option == token && it.status == "OPEN"
            } ?: return null
            sell(open.id, minOf(payload.get("qty")?.asDouble ?: open.qty, open.qty))
            open.id
        }
        val position = checkNotNull(positions[positionId])
        val last = position.orders.last()
        val order = JsonObject().apply {
            addProperty("market_id", marketId)
            addProperty("qty", last.qty)
            addProperty("side", last.side)
            addProperty("status", "FILLED")
            addProperty("total_confirmed_amount", last.amount)
        }
        return order to positionJson(position).apply { addProperty("image_url", "") }
    }

    /** The events with their markets, each market's order book at its price (GET prediction-streams/v1/events). */
    fun events() = JsonArray().apply {
        markets.values.filter { it.eventId !in settledEvents }.groupBy { it.eventId }.forEach { (eventId, eventMarkets) ->
            add(JsonObject().apply {
                addProperty("event_id", eventId)
                addProperty("title", eventMarkets.first().eventTitle)
                addProperty("image_url", imageUrl(eventId))
                addProperty("status", "OPEN")
                addProperty("opens_at", BackendStandIn.formatDate(Date(clock() - 86_400_000L)))
                addProperty("closes_at", BackendStandIn.formatDate(Date(clock() + 30 * 86_400_000L)))
                addProperty("contract_price", 100)
                add("markets", JsonArray().apply {
                    eventMarkets.forEach { market ->
                        add(JsonObject().apply {
                            addProperty("market_id", market.id)
                            addProperty("title", market.title)
                            addProperty("chance", market.probability)
                            add("market_data", orderBook(market))
                        })
                    }
                })
            })
        }
    }

    /** Both options of [market], bought and sold at the market's price. */
    private fun orderBook(market: Market) = JsonObject().apply {
        listOf("YES" to "yes", "NO" to "no").forEach { (option, key) ->
            val level = JsonArray().apply {
                add(JsonObject().apply { addProperty("price", price(market, option)); addProperty("qty", 1_000_000.0) })
            }
            add(key, JsonObject().apply { add("bids", level); add("asks", level) })
        }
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

    /** The markets where the user holds open positions, each with those positions (GET v1/markets); one page. */
    fun markets(userId: Long) = JsonObject().apply {
        add("markets", JsonArray().apply {
            positions.values.filter { it.userId == userId && it.status == "OPEN" }.groupBy { it.market }
                .forEach { (market, held) ->
                    add(JsonObject().apply {
                        addProperty("market_id", market.id)
                        addProperty("market_title", market.title)
                        addProperty("event_id", market.eventId)
                        addProperty("event_title", market.eventTitle)
                        addProperty("opens_at", BackendStandIn.formatDate(Date(clock() - 86_400_000L)))
                        addProperty("closes_at", BackendStandIn.formatDate(Date(clock() + 30 * 86_400_000L)))
                        add("positions", JsonArray().apply { held.sortedBy { it.openedAt }.forEach { add(positionJson(it)) } })
                    })
                }
        })
    }

    /** The orders of the user's position [positionId]; one page. */
    fun orders(userId: Long, positionId: String) = JsonObject().apply {
        add("orders", JsonArray().apply {
            positions[positionId]?.takeIf { it.userId == userId }?.orders?.forEach { add(orderJson(it)) }
        })
    }

    /** The chances of [eventId]'s markets since a date: the stand-in's markets keep theirs, so one point, now. */
    fun probabilities(eventId: String) = JsonArray().apply {
        val eventMarkets = markets.values.filter { it.eventId == eventId }
        if (eventMarkets.isNotEmpty()) add(JsonObject().apply {
            addProperty("event_id", eventId)
            addProperty("timestamp", BackendStandIn.formatDate(Date(clock())))
            add("probabilities", JsonArray().apply {
                eventMarkets.forEach { market ->
                    add(JsonObject().apply { addProperty("market_id", market.id); addProperty("probability", market.probability) })
                }
            })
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
        addProperty("image_url", imageUrl(position.market.eventId))
        addProperty("token", position.option)
        addProperty("confirmed_qty", position.qty)
        addProperty("confirmed_amount", position.amount)
        addProperty("potential_payout", (position.qty * 100).toLong())
        addProperty("realized_pnl", position.realizedPnl)
        add("market_data", orderBook(position.market))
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

    companion object {
        /** The path of the events' pictures on the web host. */
        const val PICTURES = "prediction-pictures"
    }
}
