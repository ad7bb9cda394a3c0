/*
 * Carries a failed request's cause, its URL and a status code, which may be null.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import okhttp3.HttpUrl

class HttpRequestException(cause: Throwable, val requestUrl: HttpUrl, val code: Int?) : Error(cause)
