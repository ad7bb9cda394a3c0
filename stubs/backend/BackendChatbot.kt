// The backend's support chat tokens (`chatbot/v2/generate_token`): a token that names the signed-in
// user to the support chat, an unsigned JWT with the user's id and an hour's expiry, each one kept.
package backend

import com.google.gson.JsonObject
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class BackendChatbot(private val clock: () -> Long) {

    /** The tokens issued, oldest first. */
    val tokens = CopyOnWriteArrayList<String>()

    fun generateToken(userId: Long): JsonObject {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"sub":"$userId","exp":${clock() / 1000 + TOKEN_SECONDS}}"""
        val token = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
        tokens += token
        return JsonObject().apply { addProperty("token", token) }
    }

    private companion object {
        const val TOKEN_SECONDS = 3600
    }
}
