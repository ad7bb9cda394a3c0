/*
 * Retrofit converter factory that parses NullableSingleResponse bodies into a JsonObject first and
 * drops an empty-string data field, so that field ends up null instead of failing deserialization.
 * Every other type goes on to the next converter in Retrofit's chain.
 */
package com.lorremex.trading.data.converters

import utils.TypeChecks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorremex.trading.data.NullableSingleResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullableSingleResponseConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation?>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only raw classes match here; a parameterized type is not a Class, so it falls through.
        if (type is Class<*> && TypeChecks.isSubclass(type, NullableSingleResponse::class.java)) {
            return Converter<ResponseBody, Any?> { body ->
                val json = gson.fromJson(body.string(), JsonObject::class.java)

                // if field data is empty string - GSON will throw an error, so removing it from json
                if (json.has(DATA_FIELD_NAME) && json.get(DATA_FIELD_NAME).isJsonPrimitive &&
                    json.get(DATA_FIELD_NAME).asString.isEmpty()
                ) {
                    json.remove(DATA_FIELD_NAME)
                }
                gson.fromJson(json, type)
            }
        }

        // Skips this factory and asks the remaining ones, so types it does not handle still get
        // converted.
        return retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
    }

    companion object {
        private const val DATA_FIELD_NAME = "data"
    }

}
