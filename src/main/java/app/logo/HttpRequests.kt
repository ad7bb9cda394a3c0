/*
 * Sends synchronous OkHttp requests whose parameters travel as a form body, and reads a response's
 * media type. executeRequest sets the URL and headers, then the method and body through
 * applyMethodAndBody, and runs the call through the Firebase Performance wrapper.
 */
package app.logo

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.HttpMethod

/**
 * Keys and values are added through addEncoded, so they must already be URL-encoded.
 */
private fun Request.Builder.applyMethodAndBody(method: String, params: Map<String, String>) =
    when {
        // Without params no body is sent, except an empty form for methods that require one, such
        // as POST.
        params.isEmpty() && !HttpMethod.requiresRequestBody(method) -> method(method, null)
        else ->
            FormBody.Builder()
                .apply { params.forEach { addEncoded(it.key, it.value) } }
                .build()
                .let { body -> method(method, body) }
    }

@Throws(IOException::class)
fun OkHttpClient.executeRequest(
    method: String,
    url: Uri,
    headers: Headers,
    body: Map<String, String>
) =
    Request.Builder()
        .url(url.toString())
        .headers(headers)
        .applyMethodAndBody(method, body)
        .build()
        .let(this::newCall)
        .let(FirebasePerfOkHttpClient::execute)

/**
 * Returns null when there is no body or no content type; parameters such as charset are dropped.
 */
fun Response.contentTypeString() =
    body?.contentType()?.run { "$type/$subtype" }
