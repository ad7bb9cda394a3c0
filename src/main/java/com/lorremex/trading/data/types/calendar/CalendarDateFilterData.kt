package com.lorremex.trading.data.types.calendar

import com.google.gson.annotations.SerializedName

/**
 * Which calendar posts to find: a time span (epoch seconds).
 */
data class CalendarDateFilterData(
    @SerializedName("date_from") val dateFrom: Long,
    @SerializedName("date_to") val dateTo: Long,
)
