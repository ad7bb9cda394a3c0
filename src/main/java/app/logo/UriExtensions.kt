/*
 * Small Uri helpers: an https scheme check and the conditional appending of query parameters.
 */
package app.logo

import android.net.Uri

fun Uri.isHttps() = scheme == "https"

/**
 * Null values are skipped, and the rest are added as their toString() text.
 */
fun Uri.Builder.appendNonNullParameters(parameters: Map<String, Any?>) = apply {
    parameters
        .filterValues { it != null }
        .mapValues { it.value!! }
        .forEach { (key, value) -> appendQueryParameter(key, value.toString()) }
}
