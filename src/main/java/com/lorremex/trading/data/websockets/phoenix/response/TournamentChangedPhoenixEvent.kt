/*
 * Gson-mapped payload of a Phoenix message that reports a tournament's id and new status.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

data class TournamentChangedPhoenixEvent(
        @field:SerializedName("tournament_id") val id: Long,
        @field:SerializedName("status") val status: String,
) : PhoenixData {
    /**
     * Status stays a raw String, so values other than these two constants still parse.
     */
    object Status {
        const val CLOSED = "closed"
        const val FINISHED = "finished"
    }
}
