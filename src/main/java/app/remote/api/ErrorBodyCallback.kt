/*
 * Wraps a Retrofit Callback and sorts each result before passing it on through callbackExecutor,
 * so the wrapped callback always runs on that executor. Successes pass through unchanged, and a
 * 401 goes on without its body being read. Other errors have a json body converted first, and an
 * error without a body becomes a failure. ErrorFlow.FlowException errors get the request path
 * attached and are emitted to the shared ErrorFlow.
 */
package app.remote.api

import app.common.ErrorFlow
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ErrorBodyCallback<T>(
    private val callback: Callback<T>,
    private val retrofit: Retrofit,
    private val type: Type,
    private val callbackExecutor: Executor,
    private val dataConversionExceptionRepository: ErrorFlow,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when {
            response.isSuccessful -> {
                callbackExecutor.execute { deliverSuccess(call, response) }
            }
            // This check comes before the error body check, so a 401 reaches the delegate with a
            // null errorBody even when the server sent one.
            response.code() == 401 -> {
                dispatchResponse(callback, call, response, null)
            }
            response.errorBody() != null -> {
                parseResponseBody(call, response)
            }
            else -> {
                callbackExecutor.execute { deliverEmptyBodyFailure(call) }
            }
        }
    }

    /**
     * Flow exceptions are reported to the ErrorFlow before the failure is delivered, so both
     * receive the same throwable.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is ErrorFlow.FlowException) {
            t.path = requestPath(call)
            dataConversionExceptionRepository.emitError(t)
        }
        callbackExecutor.execute { deliverFailure(call, t) }
    }

    /**
     * Делегат ApiCall получает завернутый ответ об ошибке
     * (с уже преобразованным errorBody), остальные делегаты — сырой Response.
     */
    private fun dispatchResponse(
        delegate: Callback<T>,
        call: Call<T>,
        response: Response<T>,
        errorBody: Any?,
    ) {
        // An ApiCall delegate gets onApiError with the converted body. Any other delegate gets the
        // raw onResponse and never sees the conversion.
        if (delegate is ApiCall<*>) {
            callbackExecutor.execute { deliverWrappedResponse(delegate, response, errorBody) }
        } else {
            callbackExecutor.execute { deliverRaw(delegate, call, response) }
        }
    }

    private fun deliverWrappedResponse(
        delegate: Callback<T>,
        response: Response<T>,
        errorBody: Any?,
    ) = (delegate as ApiCall<T>).onApiError(ApiErrorResponse(response, errorBody))

    private fun deliverRaw(
        delegate: Callback<T>,
        call: Call<T>,
        response: Response<T>,
    ) = delegate.onResponse(call, response)

    private fun parseResponseBody(call: Call<T>, response: Response<T>) {
        val errorBody = requireNotNull(response.errorBody())
        // Конвертируется только json-тело ошибки; для остальных errorBody остаётся null.
        val parsedErrorBody = if (!isJsonContentType(errorBody)) {
            null
        } else {
            try {
                // Тело ошибки конвертируется в тип ответа конвертером Retrofit
                val converter = retrofit.responseBodyConverter<Any>(type, emptyArray())
                converter.convert(errorBody)
            } catch (error: ErrorFlow.FlowException) {
                error.path = requestPath(call)
                dataConversionExceptionRepository.emitError(error)
                null
            } catch (e: IOException) {
                null
            }  catch (e: IllegalArgumentException) {
                null
            }
        }
        dispatchResponse(callback, call, response, parsedErrorBody)
    }


    /**
     * Yields the encoded URL path without the query, e.g. /v1/lottery for a request to
     * .../v1/lottery?currency_iso=USD.
     */
    private fun requestPath(call: Call<T>) = call.request().url.encodedPath

    private fun deliverSuccess(call: Call<T>, response: Response<T>) =
        callback.onResponse(call, response)

    private fun deliverFailure(call: Call<T>, e: Throwable) =
        callback.onFailure(call, e)

    private fun deliverEmptyBodyFailure(call: Call<T>) =
        callback.onFailure(call, IOException("Failure response doesn't have errorBody!"))

    /**
     * True for subtypes such as json or problem+json. A missing content type counts as not json.
     */
    private fun isJsonContentType(body: ResponseBody) = body.contentType()?.subtype?.endsWith("json") == true
}
