package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/** An education article from the articles API: its HTML, its page and the ids of its chapters' tags. */
data class EducationPost(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("link") val url: String,
    @SerializedName("tags") val tags: List<Int>,
)
