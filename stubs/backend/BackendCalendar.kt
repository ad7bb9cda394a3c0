// Stand-in for the backend's economic calendar (not served outside): the week's economic events,
// searched by time span and volatility a page at a time. The events sit on this machine's days
// around the stand-in's clock.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.util.Date

internal class BackendCalendar(clock: () -> Long) {

    private class Event(
        val id: String,
        val title: String,
        val date: Date,
        val currency: String,
        val assets: List<String>,
        val volatility: String,
    )

    private val events: List<Event> = run {
        val zone = ZoneId.systemDefault()
        val today = Instant.ofEpochMilli(clock()).atZone(zone).toLocalDate()
        fun at(days: Long, hour: Int, minute: Int) =
            Date.from(today.plusDays(days).atTime(hour, minute).atZone(zone).toInstant())
        listOf(
            Event("e1", "Non-Farm Payrolls", at(0, 10, 30), "USD", listOf("EURUSD", "XAUUSD"), "high"),
            Event("e2", "CPI y/y", at(0, 15, 0), "EUR", listOf("EURUSD"), "medium"),
            Event("e3", "Interest Rate Decision", at(1, 11, 0), "GBP", listOf("GBPUSD"), "high"),
            Event("e4", "Retail Sales m/m", at(1, 14, 30), "USD", emptyList(), "low"),
            Event("e5", "GDP q/q", at(3, 9, 0), "JPY", listOf("USDJPY"), "medium"),
            Event("e6", "Trade Balance", at(9, 9, 0), "CNY", emptyList(), "low"),
        )
    }

    /**
     * POST v1/locale_events/search?page=&size= with {date_from, date_to (epoch seconds), assets,
     * volatility}: the events of the span, of the volatilities and assets given (all when none),
     * by time, page 1 first.
     */
    fun search(page: Int, size: Int, filter: JsonElement?): JsonArray {
        val body = filter?.asJsonObject ?: JsonObject()
        val from = body.get("date_from")?.asLong ?: Long.MIN_VALUE
        val to = body.get("date_to")?.asLong ?: Long.MAX_VALUE
        val volatility = body.getAsJsonArray("volatility")?.map { it.asString }.orEmpty()
        val assets = body.getAsJsonArray("assets")?.map { it.asString }.orEmpty()
        return JsonArray().apply {
            events.asSequence()
                .filter { it.date.time / 1000 in from..to }
                .filter { volatility.isEmpty() || it.volatility in volatility }
                .filter { assets.isEmpty() || it.assets.any(assets::contains) }
                .sortedBy { it.date }
                .drop((page - 1).coerceAtLeast(0) * size).take(size)
                .forEach { event ->
                    add(JsonObject().apply {
                        addProperty("event_id", event.id)
                        addProperty("title", event.title)
                        addProperty("date", BackendStandIn.formatDate(event.date))
                        addProperty("currency", event.currency)
                        add("assets", JsonArray().apply { event.assets.forEach(::add) })
                        addProperty("volatility", event.volatility)
                    })
                }
        }
    }
}
