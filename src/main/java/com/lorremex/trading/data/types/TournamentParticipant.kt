package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * The user's standing in a tournament: place, score and balance.
 */
data class TournamentParticipant(
    @SerializedName("tournament_id") val tournamentId: Long,
    @SerializedName("place") val place: Int,
    @SerializedName("score") val score: Long = 0L,
    @SerializedName("balance") val balance: Long = 0L,
) : Response.ResponseData, PhoenixData
