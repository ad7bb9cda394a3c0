/*
 * Builds the message that stops updates for one tournament: event unsubscribe_tournament on topic
 * tournament, carrying the tournament id.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

class TournamentUnsubscriptionPhoenixRequest(tournamentId: Long) :
    BaseTopicPhoenixRequest(
        event = EVENT_UNSUBSCRIBE_TOURNAMENT,
        topic = "tournament"
    ) {

    init {
        // The id is wrapped in Payload so Gson writes it under the key tournament_id.
        payload = Payload(tournamentId = tournamentId)
    }

    private data class Payload(
        @SerializedName("tournament_id") val tournamentId: Long
    )

    private companion object {
        const val EVENT_UNSUBSCRIBE_TOURNAMENT = "unsubscribe_tournament"
    }
}
