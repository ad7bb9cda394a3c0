package com.lorremex.trading.modules.tournaments

import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tournaments.TournamentListRepository

/**
 * Written because no file holds it: the kept tournaments split by their place on the timeline.
 * While a list is collected, each change of a tournament that the socket tells of loads that
 * tournament anew.
 */
class TournamentStatusSeparator(
    private val tournamentListRepository: TournamentListRepository,
    private val tournamentStatusObserver: TournamentChangeMonitor,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) {
    private val tournaments: Flow<List<Tournament>> = channelFlow {
        launch { tournamentStatusObserver.changes.collect { tournamentListRepository.loadTournament(it.id) } }
        tournamentListRepository.tournaments.collect { send(it) }
    }

    fun activeTournaments(): Flow<List<Tournament>> =
        tournaments.map { list -> list.filter(tournamentTimelineStatusHelper::isOngoing) }

    fun upcomingTournaments(): Flow<List<Tournament>> =
        tournaments.map { list -> list.filter(tournamentTimelineStatusHelper::isUpcoming) }
}
