/*
 * Declares JSON serialization, and parsing into a class tagged with a source label.
 */
package com.lorremex.trading.data.converters

interface JsonConverter {
    fun <T> toJson(data: T): String
    fun <T> fromJson(json: String, type: Class<T>, source: String): T
}
