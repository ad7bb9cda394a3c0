/*
 * Pairs a Retrofit response with its decoded error body and exposes the request URL, the status
 * code and a lazily built error message. Equality and hashing use only the response and the error
 * body.
 */
package app.remote.api

import okhttp3.HttpUrl
import retrofit2.Response

class TabNavigationController<T>(
    private val response: Response<T>,
    val errorBody: T?
) {

    val url: HttpUrl = response.raw().request.url

    val code: Int = response.code()

    /**
     * Built on first access. It prefers the HTTP status message and falls back to the numeric code
     * when the message is null or empty.
     */
    val errorMessage: String by lazy { buildMessage() }

    private fun buildMessage(): String {
        return with(response) {
            val status = message()
            val requestPath = raw().request.url.encodedPath
            // For example, a 404 with an empty message on path /locales gives "HTTP status code:
            // 404. Request path: /locales."
            return if (status.isNullOrEmpty()) {
                "HTTP status code: ${code()}. Request path: $requestPath."
            } else {
                "HTTP status message: $status. Request path: $requestPath."
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabNavigationController<*>) return false
        if (response != other.response) return false
        if (errorBody != other.errorBody) return false
        return true
    }

    override fun hashCode(): Int {
        var result = response.hashCode()
        result = 31 * result + (errorBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiErrorResponse(response=$response, errorBody=$errorBody)"
    }
}
