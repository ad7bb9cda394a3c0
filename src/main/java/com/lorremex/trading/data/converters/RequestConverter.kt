/*
 * Delegates request-body conversion and rethrows any Throwable from it, Errors included, as
 * ErrorFlow.FlowException carrying the type and source. Nothing is emitted to an error flow here.
 */
package com.lorremex.trading.data.converters

import app.common.ErrorFlow
import java.lang.reflect.Type
import okhttp3.RequestBody
import retrofit2.Converter

class RequestConverter<T : Any>(
    private val converter: Converter<T, RequestBody>,
    private val type: Type,
    private val source: String,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody? {
        return try {
            converter.convert(value)
        } catch (error: Throwable) {
            throw ErrorFlow.FlowException(type, source, error)
        }
    }
}
