package com.lorremex.trading.modules.tournaments

import kotlinx.coroutines.delay
import tournaments.TournamentListRepository

/** Follows a tournament's clock: [awaitCountdown] returns once the tournament has finished. */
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

    private companion object {
        const val MIN_WAIT_MS = 500L
    }
}
