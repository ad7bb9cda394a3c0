package com.lorremex.trading.data.types.calendar

import com.google.gson.annotations.SerializedName

/**
 * Which calendar events to find: a time span (epoch seconds), assets and volatilities.
 */
data class CalendarEventFilterData(
    @SerializedName("date_from") val dateFrom: Long,
    @SerializedName("date_to") val dateTo: Long,
    @SerializedName("assets") val assets: List<String> = emptyList(),
    @SerializedName("volatility") val volatility: List<String> = emptyList(),
)
