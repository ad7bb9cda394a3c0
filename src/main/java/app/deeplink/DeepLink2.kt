/*
 * Holds a deep link path and its parameter names, with the full app URI.
 */
package app.deeplink

internal class DeepLink2(
    val link: String,
    val params: Set<String> = setOf(),
) {

    internal val uri: String = "lorremex://$link"
}
