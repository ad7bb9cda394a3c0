package com.lorremex.trading.data.types.calendar

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An event of the economic calendar: what, when, which currency and assets it moves, how much
 * (volatility "low", "medium" or "high") and the figures expected, before and after.
 */
data class CalendarEvent(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("date") val date: Date,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("assets") val assets: List<String> = emptyList(),
    @SerializedName("volatility") val volatility: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("actual") val actual: Double? = null,
    @SerializedName("previous") val previous: Double? = null,
    @SerializedName("consensus") val consensus: Double? = null,
    @SerializedName("copyright") val copyright: String? = null,
) : CalendarEntity, CalendarEntityDetails
