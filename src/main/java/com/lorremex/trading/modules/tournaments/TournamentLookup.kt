/*
 * Finds one tournament by id, searching either the active or the upcoming list supplied by
 * TournamentStatusSeparator.
 */
package com.lorremex.trading.modules.tournaments

import com.lorremex.trading.data.types.Tournament

import flow.firstMatching

class TournamentLookup(private val tournamentStatusSeparator: TournamentStatusSeparator) {

    /**
     * Searches only the active list, so an id that appears only among upcoming tournaments is not
     * matched here.
     */
    suspend fun findTournament(tournamentId: Long): Tournament? {
        return tournamentStatusSeparator.activeTournaments().firstMatching {
            it.id == tournamentId
        }
    }

    suspend fun findUpcomingTournament(tournamentId: Long): Tournament? {
        return tournamentStatusSeparator.upcomingTournaments().firstMatching {
            it.id == tournamentId
        }
    }

}
