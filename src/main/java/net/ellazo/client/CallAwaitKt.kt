/*
 * Turns a Retrofit Call into a suspending call. await logs a LOADING entry on the optional
 * tracker, enqueues the call with an ApiCall callback, and resumes the waiting coroutine from
 * whichever callback fires. A response resumes with its required body, a transport failure with
 * RequestException, and an API error with ApiErrorException.
 */
package net.ellazo.client

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.remote.api.ApiCall
import app.remote.api.requireBody
import com.lorremex.trading.data.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl
import retrofit2.Call
import tracking.RequestTracker
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

val Call<*>.requestUrl: HttpUrl
    get() = request().url

/**
 * With a null tracker no log entries are written. Otherwise the start time is logged before
 * enqueueing, and each callback logs the end time.
 */
suspend fun <T : Response> Call<T>.await(tracker: RequestTracker? = null): T = suspendCancellableCoroutine { continuation ->
    tracker?.addRequestLog(requestUrl,
            RequestTracker.RequestStatus.LOADING,
            startTime = System.currentTimeMillis())
    enqueue(object : ApiCall<T> {
        override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
            tracker?.addRequestLog(url=call.requestUrl,
                    status = RequestTracker.RequestStatus.SUCCESS,
                    endTime = System.currentTimeMillis())
            continuation.resume(response.requireBody())
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            tracker?.addRequestLog(url=call.requestUrl,
                    status = RequestTracker.RequestStatus.FAILED,
                    endTime = System.currentTimeMillis())
            // Resumes only while the coroutine is still active. The exception keeps the original
            // cause together with the request URL.
            if (continuation.isActive) continuation.resumeWithException(RequestException(t, call.requestUrl))
        }

        override fun onApiError(apiErrorResponse: app.remote.api.ApiErrorResponse<T>) {
            tracker?.addRequestLog(url=apiErrorResponse.url,
                    status = RequestTracker.RequestStatus.SUCCESS,
                    endTime = System.currentTimeMillis())
            // Error message, status code, URL and the error body's error list go into the
            // exception; errors stays null when there is no error body.
            val exception =  ApiErrorException(
                    message = apiErrorResponse.errorMessage,
                    statusCode = apiErrorResponse.code,
                    requestUrl = apiErrorResponse.url,
                    errors = apiErrorResponse.errorBody?.errors)

            // The ApiErrorException is thrown to the caller, which can test it with hasErrorCode.
            continuation.resumeWithException(exception)
        }
    })
}
