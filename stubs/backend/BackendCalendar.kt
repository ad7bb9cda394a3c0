// Stand-in for the backend's economic calendar (not served outside): the week's economic events,
// searched by time span and volatility a page at a time, and the crypto calendar's news posts of
// the last days, searched by time span and opened in full, each with its picture (a small PNG of one
// colour, on this stand-in; the names served are kept). The events sit on this machine's days around
// the stand-in's clock.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendCalendar(clock: () -> Long, private val baseUrl: () -> String) {

    /** The posts' pictures' names in the order they were asked for. */
    val servedPictures = CopyOnWriteArrayList<String>()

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

    private class Post(val id: String, val title: String, val published: Date, val html: String)

    private val posts: List<Post> = listOf(
        Post("p1", "Bitcoin holds above its range", Date(clock() - 2 * HOUR), "<p>Bitcoin held its range.</p>"),
        Post("p2", "Ether fees fall", Date(clock() - 26 * HOUR), "<p>Fees fell.</p>"),
        Post("p3", "Stablecoin supply grows", Date(clock() - 50 * HOUR), "<p>Supply grew.</p>"),
        Post("p4", "Altcoins rally", Date(clock() - 74 * HOUR), "<p>Altcoins rallied.</p>"),
        Post("p5", "Last month's crypto review", Date(clock() - 30 * 24 * HOUR), "<p>A month in review.</p>"),
    )

    /**
     * POST v1/locale_posts/search?page=&size= with {date_from, date_to (epoch seconds)}: the posts
     * published in the span, newest first, page 1 first.
     */
    fun searchPosts(page: Int, size: Int, filter: JsonElement?): JsonArray {
        val body = filter?.asJsonObject ?: JsonObject()
        val from = body.get("date_from")?.asLong ?: Long.MIN_VALUE
        val to = body.get("date_to")?.asLong ?: Long.MAX_VALUE
        return JsonArray().apply {
            posts.filter { it.published.time / 1000 in from..to }
                .sortedByDescending { it.published }
                .drop((page - 1).coerceAtLeast(0) * size).take(size)
                .forEach { add(postJson(it, full = false)) }
        }
    }

    /** GET v1/locale_posts/{id}: the post in full, or null when there is none of that id. */
    fun post(id: String): JsonObject? = posts.firstOrNull { it.id == id }?.let { postJson(it, full = true) }

    private fun postJson(post: Post, full: Boolean) = JsonObject().apply {
        addProperty("id", post.id)
        addProperty("title", post.title)
        addProperty("publication_date", BackendStandIn.formatDate(post.published))
        addProperty("image_url", "${baseUrl()}calendar/pictures/${post.id}.png")
        if (full) addProperty("html", post.html)
    }

    /** GET calendar/pictures/{id}.png: the post's picture, or null when there is no post of that id. */
    fun picture(name: String): HttpReply? {
        if (posts.none { "${it.id}.png" == name }) return null
        servedPictures += name
        return HttpReply.png(Color(0xF7931A), 32, 18)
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

    private companion object {
        const val HOUR = 3_600_000L
    }
}
