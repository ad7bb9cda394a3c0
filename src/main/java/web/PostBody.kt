package web

import java.net.URLEncoder

/** The fields as a form body (application/x-www-form-urlencoded, UTF-8), in their order. */
fun Map<String, String>.toPostBytes(): ByteArray =
    entries.joinToString("&") { (name, value) -> URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") }
        .toByteArray(Charsets.UTF_8)
