/*
 * Gson deserializer that parses UTC timestamp strings with zero to six fractional-second digits,
 * returning null for JSON null or for text no pattern accepts, and logging the latter case.
 */
package com.lorremex.trading.data.converters;

import logging.ErrorLogger;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * The patterns differ only in how many fraction digits they expect; a HashSet has no fixed
     * order, so the loop keeps whichever pattern parses first.
     */
    private final Set<String> formatList = new HashSet<String>() {
        {
            add("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
            add("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            add("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
            add("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    };

    @Nullable
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }

        boolean isParsed = false;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        // The trailing Z is a quoted literal in every pattern, so the zone comes from this UTC
        // setting and not from the text.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;

        // Try each known pattern until one of them parses the value
        for (String format : formatList) {
            simpleDateFormat.applyPattern(format);

            try {
                // Four or more fraction digits are cut to three before parsing, so ".123456Z"
                // becomes ".123Z"; shorter fractions pass through unchanged.
                date = simpleDateFormat.parse(json.getAsString().replaceFirst("(\\.\\d{3})\\d+Z$", "$1Z"));
                isParsed = true;

                break;
            } catch (NumberFormatException | ParseException ignored) {}
        }

        if (!isParsed) {
            ErrorLogger.logException(new RuntimeException(String.format("Date parsing failed: %s", json.getAsString())));
        }

        return date != null ? new Date(date.getTime()) : null;
    }
}
