/*
 * Bridges an asynchronous OkHttp Call to a suspended coroutine. As the Callback, it resumes the
 * continuation with the response or the I/O error. As the (Throwable?) -> Unit handler, it cancels
 * the call once the coroutine is cancelled.
 */
package app.net.okhttp

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallCancellableContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {

    // Cancellation handler
    override fun invoke(cause: Throwable?) {
        cancelCall(cause)
    }

    // OkHttp Callback methods
    override fun onFailure(call: Call, e: IOException) {
        // Resuming is skipped after cancellation, since the coroutine has already ended.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    fun cancelCall(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            // Failures while cancelling are ignored
        }
    }
}
