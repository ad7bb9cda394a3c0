/*
 * Gson-mapped prize table: a count read from JSON key prizePlaces, plus a map from string keys to
 * prizes.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class ChampionshipCompetitionPrizes(
        @SerializedName("prizePlaces") val placesCount: Int,
        @SerializedName("places") val places: Map<String, ChampionshipCompetitionPrize>
) : Response.ResponseData {
    companion object {
        const val OTHER_PLACES_KEY = "other"
    }
}
