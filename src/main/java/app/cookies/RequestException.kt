/*
 * Wraps a request failure, optionally keeping the URL of that request.
 */
package app.cookies

import okhttp3.HttpUrl

class RequestException(t: Throwable, requestUrl: HttpUrl? = null) : Exception(t) {
    val url: HttpUrl? = requestUrl
}
