/*
 * Finds a kotlinx serializer for a Java Class in the Json instance's module, cast to that class's
 * type.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.serializer(json: Json): KSerializer<T> {
    return json.serializersModule.serializer(this) as KSerializer<T>
}
