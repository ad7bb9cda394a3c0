/*
 * Implements StringSerializer with kotlinx JSON, finding a serializer from the runtime Class on
 * each call; decoding ignores unknown keys.
 */
package app.serialization

import app.storage.StringSerializer
import kotlinx.serialization.json.Json

class JsonSerializer(
    private val json: Json =
        Json { ignoreUnknownKeys = true }

) : StringSerializer {

    // A failed serializer lookup or encoding propagates, unlike decode.
    override fun <T> encode(data: T, type: Class<T>): String {
        return json.encodeToString(type.serializer(json), data)
    }

    // Any parse or lookup failure returns null instead of throwing.
    override fun <T> decode(source: String, type: Class<T>): T? {
        return try {
            json.decodeFromString(type.serializer(json), source)
        } catch (_: Exception) {
            null
        }
    }
}
