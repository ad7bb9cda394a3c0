// Stand-in for the help desk (Zendesk's ticket API, which can't be had): the tickets that the app's
// requests open (`POST api/v2/requests.json`, as the SDK stand-in zendesk.ZendeskSdk sends them),
// kept in memory, per stand-in, in the order they came.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class BackendSupport {

    class Ticket(val id: Long, val subject: String, val description: String, val fields: Map<String, String>)

    private val ids = AtomicLong(1)

    val tickets = CopyOnWriteArrayList<Ticket>()

    /** Opens a ticket from a request's subject, first comment and custom fields; null when the request lacks them. */
    fun createRequest(body: JsonElement?): JsonObject? {
        val request = body?.asJsonObject?.getAsJsonObject("request") ?: return null
        val subject = request.get("subject")?.asString ?: return null
        val description = request.getAsJsonObject("comment")?.get("body")?.asString ?: return null
        val fields = request.getAsJsonArray("custom_fields")?.associate {
            it.asJsonObject.get("id").asString to it.asJsonObject.get("value").asString
        }.orEmpty()
        val ticket = Ticket(ids.getAndIncrement(), subject, description, fields).also { tickets += it }
        return JsonObject().apply {
            add("request", JsonObject().apply {
                addProperty("id", ticket.id)
                addProperty("subject", subject)
                addProperty("status", "new")
            })
        }
    }
}
