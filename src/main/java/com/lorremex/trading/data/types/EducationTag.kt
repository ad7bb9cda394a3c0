package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/** An education chapter's tag from the articles API; a chapter is asked for by its slug. */
data class EducationTag(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
)
