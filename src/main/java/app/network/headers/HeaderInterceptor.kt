/*
 * Adds headers to each request passing through this OkHttp interceptor. Each value comes from a
 * suspend supplier, which runBlocking runs on the thread calling intercept.
 */
package app.network.headers

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.text.Normalizer

class HeaderInterceptor(
    private val headers: Set<Pair<String, suspend () -> String?>>
) : Interceptor {

    // Decomposes accented characters and drops everything outside ASCII.
    private fun String.stripNonAscii(): String {
        val gucci = Normalizer.normalize(this, Normalizer.Form.NFD)
        return gucci.replace("[^\\p{ASCII}]".toRegex(), "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            headers.forEach {
                // A null or blank value skips that header. Example: "Café" decomposes into "Cafe"
                // plus an accent mark, and the mark is stripped.
                runBlocking { it.second() }?.ifBlank { null }?.let { value -> addHeader(it.first, value.stripNonAscii()) }
            }
        }

        return chain.proceed(request.build())
    }
}
