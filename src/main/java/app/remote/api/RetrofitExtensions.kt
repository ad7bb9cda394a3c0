/*
 * Returns the body or throws ResponseException; a non-2xx reply has a null body in Retrofit, so it
 * throws too.
 */
package app.remote.api

import retrofit2.Response

fun <T> Response<T>.requireBody(): T = body() ?: throw ResponseException(this)
