package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * A prize won in a tournament that waits to be received; data depends on its type.
 */
data class TournamentPresent(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: JsonObject? = null,
)
