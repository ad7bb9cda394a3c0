package leaderboard

import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tournaments.TournamentListRepository

/**
 * The tournament of the selected tournament account as last loaded, with the user's place in it;
 * the tournament channel's position updates move that place without a reload.
 */
class SelectedTournamentRepository(private val tournamentsLoader: TournamentListRepository) {

    private val tournament = MutableStateFlow<Tournament?>(null)

    val tournamentFlow: Flow<Tournament?> = tournament

    val selectedTournament: Tournament? get() = tournament.value

    /** Loads the tournament, with the user's place, from the backend. */
    suspend fun loadPositions(tournamentId: Long) {
        tournament.value = tournamentsLoader.loadTournament(tournamentId)
    }

    fun updateLeaderboard(position: Int) {
        tournament.update { it?.copy(userPosition = position) }
    }
}
