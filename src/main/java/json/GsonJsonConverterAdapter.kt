/*
 * Adapts GsonJsonConverter to the JsonConverter interface so it can be injected: the Gson and
 * ErrorFlow build one wrapped converter, and both methods forward to it unchanged.
 */
package json

import com.google.gson.Gson
import com.lorremex.trading.data.converters.GsonJsonConverter
import com.lorremex.trading.data.converters.JsonConverter
import dev.zacsweers.metro.Inject
import app.common.ErrorFlow

public class GsonJsonConverterAdapter @Inject constructor(
    gson: Gson,
    dataConversionExceptionRepository: ErrorFlow,
) : JsonConverter {
    /**
     * Built once per adapter, so every call shares this converter and its error sink.
     */
    private val gsonJsonConverter = GsonJsonConverter(
        gson,
        dataConversionExceptionRepository
    )

    override fun <T> fromJson(json: String, type: Class<T>, source: String): T {
        return gsonJsonConverter.fromJson(json, type, source)
    }

    override fun <T> toJson(data: T): String {
        return gsonJsonConverter.toJson(data)
    }
}
