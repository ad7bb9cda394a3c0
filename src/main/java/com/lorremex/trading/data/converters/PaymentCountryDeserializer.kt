/*
 * Maps a payment country JSON object to PaymentCountry by reading id, title and iso from its
 * nested "attributes" object rather than from the top level.
 */
package com.lorremex.trading.data.converters

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.lorremex.trading.data.rest.api.response.PaymentCountry

import java.lang.reflect.Type

class PaymentCountryDeserializer : JsonDeserializer<PaymentCountry> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentCountry {
        // No defaults are supplied: a missing attributes object or a missing member makes these
        // reads throw, which fails the deserialization.
        val attributesJson = json.asJsonObject.getAsJsonObject(ATTRIBUTES_DATA_FIELD)

        // Gson's primitive conversion also accepts a numeric string here, so "42" yields 42.
        val id = attributesJson[ID_ATTRIBUTE_NAME].asLong
        val title: String = attributesJson[TITLE_ATTRIBUTE_NAME].asString
        val iso: String = attributesJson[ISO_ATTRIBUTE_NAME].asString

        return PaymentCountry(id, title, iso)
    }

    companion object {
        private const val ATTRIBUTES_DATA_FIELD = "attributes"

        private const val ID_ATTRIBUTE_NAME = "id"
        private const val TITLE_ATTRIBUTE_NAME = "title"
        private const val ISO_ATTRIBUTE_NAME = "iso"
    }
}
