package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

data class TournamentChangedPhoenixEvent(
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("tournament_id") val id: Long,
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("status") val status: String,
) : PhoenixData {
    /**
     * Known status values. The status property stays a raw String, so any other value is kept
     * unchanged.
     */
    object Status {
        const val CLOSED = "closed"
        const val FINISHED = "finished"
    }
}
