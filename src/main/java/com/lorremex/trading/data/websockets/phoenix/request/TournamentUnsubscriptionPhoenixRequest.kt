package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

class TournamentUnsubscriptionPhoenixRequest(tournamentId: Long) :
    BaseTopicPhoenixRequest(
        event = EVENT_UNSUBSCRIBE_TOURNAMENT,
        topic = "tournament"
    ) {

    /**
     * Mirrors the subscribe request: same topic and payload shape, only the event name differs.
     */
    init {
        payload = Payload(tournamentId = tournamentId)
    }

    private data class Payload(
        @Vz89vpo8YqJi1A0Ge5aKgE8f("tournament_id") val tournamentId: Long
    )

    private companion object {
        const val EVENT_UNSUBSCRIBE_TOURNAMENT = "unsubscribe_tournament"
    }
}
