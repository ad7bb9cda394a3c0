package com.lorremex.trading.data.types.calendar

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A news post of the calendar as listed: title, picture and publication date.
 */
data class CalendarShortPost(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("publication_date") val publicationDate: Date,
) : CalendarEntity
