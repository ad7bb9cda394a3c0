package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * A trader's standing in a tournament: place, score and balance; the leaderboard's rows also name
 * the trader and mark the user's own row.
 */
data class TournamentParticipant(
    @SerializedName("tournament_id") val tournamentId: Long,
    @SerializedName("place") val place: Int,
    @SerializedName("score") val score: Long = 0L,
    @SerializedName("balance") val balance: Long = 0L,
    @SerializedName("user_id") val userId: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("is_current_user") val isCurrentUser: Boolean = false,
) : Response.ResponseData, PhoenixData
