/*
 * Builds a map from weekday key to DaySchedule out of a JSON object whose day entries hold arrays
 * of [start, end] pairs. Only the first pair of each listed day is read. Days whose values
 * DaySchedule rejects are logged and left out, so the map may hold anywhere from zero to seven
 * entries.
 */
package com.lorremex.trading.data.converters;

import schedule.DaySchedule;

import logging.ErrorLogger;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ScheduleDeserializer implements JsonDeserializer<Map<String, DaySchedule>> {

    /**
     * Only these seven keys are read; any other key in the object is ignored. The result is a
     * HashMap, so this order is not kept.
     */
    private static final String[] WORK_DAYS = {
        "wed",
        "thu",
        "fri",
        "sat",
        "sun",
        "mon",
        "tue",
    };

    @Nullable
    @Override
    public Map<String, DaySchedule> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject workingDaysObject = json.getAsJsonObject();
        final Map<String, DaySchedule> map = new HashMap<>();

        for (String day : WORK_DAYS) {
            if (workingDaysObject.has(day)) {
                final JsonArray dayArray = workingDaysObject.getAsJsonArray(day);

                if (dayArray.size() > 0) {
                    final JsonArray tradeArray = dayArray.get(0).getAsJsonArray();

                    // A first pair with fewer than two values leaves the day out without any
                    // logging.
                    if (tradeArray.size() > 1) {
                        String tStart = tradeArray.get(0).getAsString();
                        String tEnd = tradeArray.get(1).getAsString();
                        try {
                            map.put(day, new DaySchedule(tStart, tEnd));
                        } catch (DaySchedule.InvalidScheduleException e) {
                            ErrorLogger.logException(e);
                        }
                    }
                }
            }
        }

        return map;
    }
}
