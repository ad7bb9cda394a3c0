package com.lorremex.trading.data.types.hallOfFame

import com.google.gson.annotations.SerializedName

/**
 * One trader of a top list: place, the value the list is ranked by, and the trader's country.
 */
data class TopTrader(
    @SerializedName("user_id") val userId: String,
    @SerializedName("position") val position: Int,
    @SerializedName("value") val value: Double,
    @SerializedName("country_iso") val countryIso: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
)
