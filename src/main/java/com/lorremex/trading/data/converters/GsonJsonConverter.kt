/*
 * Implements JsonConverter on top of Gson. fromJson runs the parse inside convert, which reports
 * any Exception to the ErrorFlow with the target class and source label, then rethrows it. toJson
 * calls Gson directly and reports nothing.
 */
package com.lorremex.trading.data.converters

import app.common.ErrorFlow
import com.google.gson.Gson
import java.lang.reflect.Type

class GsonJsonConverter(
    private val gson: Gson,
    private val dataConversionExceptionRepository: ErrorFlow,
) : JsonConverter {
    /** Runs [convertAction]; a failure is reported together with [type] and [source] and then rethrown. */
    private fun <T> convert(
        type: Type,
        source: String,
        convertAction: () -> T,
    ): T {
        return try {
            convertAction()
        } catch (ex: Exception) {
            dataConversionExceptionRepository.emitError(ErrorFlow.FlowException(type, source, ex))
            // Rethrowing keeps the caller's failure path intact, so the emit only records the
            // failure.
            throw ex
        }
    }

    override fun <T> fromJson(json: String, type: Class<T>, source: String): T {
        return convert(type, source) {
            gson.fromJson(json, type)
        }
    }

    override fun <T> toJson(data: T): String = gson.toJson(data)
}
