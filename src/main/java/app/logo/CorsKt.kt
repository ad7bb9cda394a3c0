/*
 * Answers CORS preflights inside a WebView without any network call. isPreflightFor picks out
 * OPTIONS requests from a given origin, and preflightResponse answers them with a 204 that echoes
 * the request's Origin and its requested headers. encodeForm builds a URL-encoded form body as
 * bytes.
 */
package app.logo

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats in GMT so the time matches the literal " GMT" suffix that preflightResponse appends.
 */
private val dateFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("GMT")
}

fun WebResourceRequest.preflightResponse(): WebResourceResponse = WebResourceResponse(
    "text/plain", "utf-8",
    204, "OK",
    mapOf(
        "Date" to "${dateFormat.format(Date())} GMT",
        "Access-Control-Allow-Credentials" to "true",
        "Access-Control-Allow-Methods" to "GET, POST, DELETE, PUT, OPTIONS",
        "Access-Control-Allow-Origin" to requestHeaders["Origin"],
        "Access-Control-Expose-Headers" to "*",
        "Access-Control-Allow-Headers" to requestHeaders["Access-Control-Request-Headers"]
    ),
    null
)

/**
 * Only values are encoded, and keys go in raw, so mapOf("a" to "x y") becomes "a=x+y" as UTF-8
 * bytes.
 */
fun Map<String, String>.encodeForm() = this
    .entries
    .joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "utf-8")}" }
    .toByteArray()

/**
 * The origin must match exactly, scheme and port included, and a request with no Origin header
 * never matches.
 */
fun WebResourceRequest.isPreflightFor(origin: String): Boolean {
    return method == "OPTIONS" && requestHeaders["Origin"] == origin
}
