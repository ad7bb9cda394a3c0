// Stand-in for the Zendesk SDK's ticket requests (the SDK is not served): only the member the files
// call. A ticket goes as the help desk's API takes a request, to the Zendesk host that the app's
// ZendeskConfig names (the remote config's zendesk_config), with its app and client ids; an
// unconfigured help desk, an unreachable host or a refused request fails with ZendeskException.
package zendesk

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ticketing.ZendeskException

class ZendeskSdk(private val config: ZendeskConfig) {

    private val client = OkHttpClient()

    /** Opens a ticket with [subject], [description] as its first comment and [fields] as its custom fields. */
    suspend fun createTicket(subject: String, description: String, fields: Map<String, String>) = withContext(Dispatchers.IO) {
        if (!config.isConfigured) throw ZendeskException("Zendesk Tickets is not configured")
        val ticket = JsonObject().apply {
            add("request", JsonObject().apply {
                addProperty("subject", subject)
                add("comment", JsonObject().apply { addProperty("body", description) })
                add("custom_fields", JsonArray().apply {
                    fields.forEach { (id, value) -> add(JsonObject().apply { addProperty("id", id); addProperty("value", value) }) }
                })
            })
        }
        val request = Request.Builder()
            .url(config.url.trimEnd('/') + "/api/v2/requests.json")
            .header("Zendesk-App-Id", config.appId)
            .header("Client-Identifier", config.clientId)
            .post(ticket.toString().toRequestBody("application/json".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw ZendeskException("Ticket refused: HTTP ${response.code}")
            }
        } catch (e: IOException) {
            throw ZendeskException("Ticket not sent: ${e.message}")
        }
    }
}
