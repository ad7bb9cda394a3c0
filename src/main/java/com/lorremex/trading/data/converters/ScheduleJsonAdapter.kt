package com.lorremex.trading.data.converters

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import schedule.DaySchedule
import java.lang.reflect.Type

/**
 * Reads a schedule as [ScheduleDeserializer] does and writes it back in the same form (each day an
 * array of one [start, end] interval), so that stored assets read back. Written: the assets cache
 * stores what the backend sent, and only the reading half was in the files.
 */
class ScheduleJsonAdapter : ScheduleDeserializer(), JsonSerializer<Map<String, DaySchedule>> {
    override fun serialize(src: Map<String, DaySchedule>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            src.forEach { (day, schedule) ->
                add(day, JsonArray().apply { add(JsonArray().apply { add(schedule.startTime); add(schedule.endTime) }) })
            }
        }
}
