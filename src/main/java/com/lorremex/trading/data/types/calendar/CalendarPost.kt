package com.lorremex.trading.data.types.calendar

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import java.util.Date

/**
 * A news post of the calendar opened in full, its body as HTML.
 */
data class CalendarPost(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("publication_date") val publicationDate: Date,
    @SerializedName("html") val html: String,
    @SerializedName("copyright") val copyright: String? = null,
) : Response.ResponseData, CalendarEntityDetails
