package com.lorremex.trading.modules.tournaments

import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.delay
import tournaments.TournamentListRepository

/** Follows a tournament's clock: [awaitCountdown] returns once the tournament has finished; [getTournament] then gives its result. */
class TournamentStatusUseCase(
    private val tournamentListRepository: TournamentListRepository,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) {
    /** Returns at once for a tournament that is unknown or over. */
    suspend fun awaitCountdown(tournamentId: Long) {
        while (true) {
            val tournament = tournamentListRepository.getById(tournamentId) ?: return
            if (tournamentTimelineStatusHelper.isFinished(tournament)) return
            delay(tournamentTimelineStatusHelper.getTimeLeftMillis(tournament).coerceAtLeast(MIN_WAIT_MS))
        }
    }

    /** Loads the tournament anew from the backend into the tournaments' repository. */
    suspend fun loadTournament(tournamentId: Long): Tournament {
        return tournamentListRepository.loadTournament(tournamentId)
    }

    /** Waits for the tournament's end, then loads its final standing from the backend. */
    suspend fun getTournament(tournamentId: Long): Tournament {
        if (tournamentListRepository.getById(tournamentId) == null) tournamentListRepository.loadTournament(tournamentId)
        awaitCountdown(tournamentId)
        return tournamentListRepository.loadTournament(tournamentId)
    }

    private companion object {
        const val MIN_WAIT_MS = 500L
    }
}
