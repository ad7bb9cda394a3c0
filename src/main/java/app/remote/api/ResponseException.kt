package app.remote.api

import retrofit2.Response

/**
 * A successful HTTP answer that came without the body the call expects.
 */
class ResponseException(response: Response<*>) :
    Exception("Response without body: ${response.code()} ${response.raw().request.url}") {
    val code: Int = response.code()
}
