/*
 * Wraps another Retrofit Converter.Factory so that each body converter it produces carries the
 * Retrofit type and this factory's source. Request converters become RequestConverter and response
 * converters become ResponseConverter, and both rethrow failures as ErrorFlow.FlowException. When
 * the wrapped factory returns null for a type, this factory returns null too, so Retrofit tries
 * its next factory.
 */
package com.lorremex.trading.data.converters

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JsonConverterFactory(
    private val converterFactory: Converter.Factory,
    private val source: String,
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        val cr = converterFactory
            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) ?: return null

        return RequestConverter(
            converter = cr as Converter<Any, RequestBody>,
            type = type,
            source = source
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val cr = converterFactory
            .responseBodyConverter(type, annotations, retrofit) ?: return null

        return ResponseConverter(
            converter = cr as Converter<ResponseBody, Any>,
            type = type,
            source = source
        )
    }
}
