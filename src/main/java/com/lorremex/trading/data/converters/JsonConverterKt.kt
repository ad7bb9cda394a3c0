/*
 * Lets callers give the target class as a reified type argument.
 */
@file:JvmName("JsonConverterKt")

package com.lorremex.trading.data.converters

inline fun <reified T> JsonConverter.fromJson(json: String, source: String) = fromJson(
    json,
    T::class.java,
    source,
)
