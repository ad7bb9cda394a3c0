/*
 * Turns a two-element JSON array into a Country, reading the first and second entries as strings
 * in that order; any other JSON shape yields null rather than an exception.
 */
package com.lorremex.trading.data.converters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lorremex.trading.data.types.Country;

import java.lang.reflect.Type;

public class CountryDeserializer implements JsonDeserializer<Country> {

    @Override
    public Country deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();

            // Arrays shorter than two give null; entries past the second are ignored.
            if (jsonArray.size() < 2) {
                return null;
            }

            return new Country(
                jsonArray.get(0).getAsString(),
                jsonArray.get(1).getAsString()
            );
        }

        return null;
    }

}
