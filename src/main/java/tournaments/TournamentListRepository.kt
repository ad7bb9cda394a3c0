package tournaments

import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the tournaments last loaded from the backend, keyed by id; the loader stores each fresh
 * list with [setTournaments].
 */
class TournamentListRepository {

    private val tournamentsFlow = MutableStateFlow<List<Tournament>>(emptyList())

    val tournaments: StateFlow<List<Tournament>> = tournamentsFlow.asStateFlow()

    fun setTournaments(tournaments: List<Tournament>) {
        tournamentsFlow.value = tournaments
    }

    fun getTournaments(): List<Tournament> = tournamentsFlow.value

    fun getTournament(id: Long): Tournament? = tournamentsFlow.value.firstOrNull { it.id == id }

    fun getById(id: Long): Tournament? = getTournament(id)
}
