/*
 * Delegates response-body conversion and sorts its failures by cause. Parse failures are rethrown
 * as ErrorFlow.FlowException with the type, the source and the response's content type. I/O
 * failures pass through unchanged, so they still read as network errors.
 */
package com.lorremex.trading.data.converters

import app.common.ErrorFlow
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseConverter<T>(
    private val converter: Converter<ResponseBody, T>,
    private val type: Type,
    private val source: String,
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        return try {
            converter.convert(value)
        } catch (error: Throwable) {
            if (!isNetworkError(error)) {
                throw ErrorFlow.FlowException(type, source, error).apply {
                    contentType = value.contentType()?.toString()
                }
            } else {
                throw error
            }
        }
    }

    /** True if any throwable in the cause chain is an I/O error other than malformed JSON. */
    private fun isNetworkError(throwable: Throwable): Boolean {
        // Visits the throwable, then its cause, and so on until null. MalformedJsonException is
        // excluded because Gson's stream reader signals bad JSON through this IOException
        // subclass.
        return generateSequence(throwable) { it.cause }
            .any { it is IOException && it !is MalformedJsonException }
    }
}
