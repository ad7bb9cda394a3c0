/*
 * Builds each item's key from its class name and id.
 */
package app.compose.ext

interface Identifiable {
   val id: String
   val contentType: String get() = requireNotNull(this::class.qualifiedName)
   val key: String get() = contentType + id
}
