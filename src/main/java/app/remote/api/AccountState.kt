/*
 * Wraps a Retrofit Call so that conversion failures are reported to an ErrorFlow. The synchronous
 * execute and request calls run inside handleException, which passes any ErrorFlow.FlowException
 * to the repository and then throws its cause. Enqueue instead hands the caller's callback to
 * ErrorBodyCallback along with the same retrofit, type and executor. Cancellation, state and
 * timeout queries go straight to the delegate.
 */
package app.remote.api

import app.common.ErrorFlow
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

internal class AccountState<T>(
    private val delegate: Call<T>,
    private val retrofit: Retrofit,
    private val type: Type,
    private val callbackExecutor: Executor,
    private val dataConversionExceptionRepository: ErrorFlow
) : Call<T> {
    /**
     * Clones the delegate and wraps it again, so the copy keeps the same error reporting.
     */
    override fun clone(): Call<T> {
       return AccountState(
            delegate.clone(),
            retrofit,
            type,
            callbackExecutor,
            dataConversionExceptionRepository
        )
    }

    override fun enqueue(callback: Callback<T>) {
       return delegate.enqueue(
            ErrorBodyCallback(
                callback,
                retrofit,
                type,
                callbackExecutor,
                dataConversionExceptionRepository
            )
        )
    }

    override fun execute(): Response<T> {
        return handleException { delegate.execute() }
    }

    override fun isCanceled(): Boolean {
       return delegate.isCanceled
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): okio.Timeout = delegate.timeout()

    override fun cancel() {
        delegate.cancel()
    }

    // Reports conversion failures and rethrows their original cause.
    private inline fun <R : Any> handleException(block: () -> R): R {
        return try {
           block()
        } catch (ex: ErrorFlow.FlowException) {
            // The error is emitted before the rethrow, so the repository sees the failure even
            // though the caller only receives the underlying cause.
            dataConversionExceptionRepository.emitError(ex)
            rethrowCause(ex)
        }
    }

    private fun rethrowCause(exception: ErrorFlow.FlowException): Nothing {
        // If a FlowException has no cause, requireNotNull throws IllegalArgumentException with
        // this message instead.
        throw requireNotNull(exception.cause) { "Original cause is required" }
    }

    override fun request(): Request {
       return handleException { delegate.request() }
    }
}
