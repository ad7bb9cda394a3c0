/*
 * Adds a freshly generated Idempotency-Key header to POST, PATCH, DELETE and PUT requests that
 * lack one; every other request passes through unchanged.
 */
package app.network

import app.identity.UuidGenerator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class IdempotencyKeyInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (
            request.method in IDEMPOTENT_METHODS
            && request.headers[IDEMPOTENCY_KEY_HEADER_NAME] == null) {
            chain.proceed(withIdempotencyKey(request))
        } else {
            chain.proceed(request)
        }
    }

    private fun withIdempotencyKey(request: Request): Request {
        return request
            .newBuilder()
            .addHeader(IDEMPOTENCY_KEY_HEADER_NAME, UuidGenerator.nextId().toString())
            .build()
    }

    companion object {
        private const val IDEMPOTENCY_KEY_HEADER_NAME = "Idempotency-Key"
        private val IDEMPOTENT_METHODS = listOf("POST", "PATCH", "DELETE", "PUT")
    }
}
