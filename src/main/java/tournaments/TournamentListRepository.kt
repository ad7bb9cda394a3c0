package tournaments

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.ellazo.client.await

/**
 * Holds the tournaments last loaded from the backend, keyed by id; the loader stores each fresh
 * list with [setTournaments] or loads it with [loadTournaments]. A rebuy goes to the backend.
 */
class TournamentListRepository(private val apiServices: TradingApiServices) {

    private val tournamentsFlow = MutableStateFlow<List<Tournament>>(emptyList())

    val tournaments: StateFlow<List<Tournament>> = tournamentsFlow.asStateFlow()

    fun setTournaments(tournaments: List<Tournament>) {
        tournamentsFlow.value = tournaments
    }

    fun getTournaments(): List<Tournament> = tournamentsFlow.value

    fun getTournament(id: Long): Tournament? = tournamentsFlow.value.firstOrNull { it.id == id }

    fun getById(id: Long): Tournament? = getTournament(id)

    /** Loads the tournaments from the backend and keeps them (the accounts keep only tournament accounts of known tournaments). */
    suspend fun loadTournaments(): List<Tournament> =
        apiServices.tradingApi.getTournaments().await().data.also(::setTournaments)

    /** Loads one tournament from the backend and keeps it in place of its last copy. */
    suspend fun loadTournament(id: Long): Tournament {
        val tournament = apiServices.tradingApi.getTournament(id).await().data
        val known = tournamentsFlow.value
        tournamentsFlow.value = if (known.any { it.id == id }) known.map { if (it.id == id) tournament else it } else known + tournament
        return tournament
    }

    /** Buys back into the tournament: the backend takes the rebuy fee and refills the tournament account. */
    suspend fun rebuyTournament(tournamentId: Long) {
        apiServices.tradingApi.rebuyTournament(tournamentId).await()
    }
}
