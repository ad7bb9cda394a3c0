/*
 * Keeps the selected tournament in a state flow that tournamentFlow exposes, with the tournament
 * property delegated to observable over that same state. Switching to a different id clears the
 * selection before loading, while reselecting the same id keeps the old value until the loaded one
 * replaces it. The nested provider resolves the repository on each invoke and builds a new
 * instance every time.
 */
package tournaments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow2.observable
import com.lorremex.trading.data.types.Tournament
import app.core.functional.Factory
import app.core.functional.Provider

class TournamentSelection(
	private val tournamentsLoader: TournamentListRepository
) {
	private val tournamentState = MutableStateFlow<Tournament?>(
		null
	)

	val tournamentFlow: Flow<Tournament?> = tournamentState

	var tournament: Tournament? by observable(tournamentState)
		private set

	private fun clearIfOtherTournament(newTournamentId: Long) {
		val oldTournament = tournament
		// A null current selection never matches, so the first selection also goes through
		// clearTournament, which is harmless.
		if (oldTournament?.id == newTournamentId) {
			return
		}
		clearTournament()
	}

	private fun clearTournament() {
		tournament = null
	}

	/**
	 * Refreshes through the loader only; the current selection is left unchanged. Its one caller is
	 * the rebuy screen's confirmation, so the loader's refresh is the rebuy.
	 */
	suspend fun fetchTournament(tournamentId: Long) {
		tournamentsLoader.rebuyTournament(tournamentId)
	}

	suspend fun selectTournament(tournamentId: Long) {
		clearIfOtherTournament(tournamentId)
		// If this load throws, the assignment below is skipped, so a switch to another id leaves
		// the selection null.
		val result = tournamentsLoader.loadTournament(tournamentId)

		tournament = result
	}

	class TournamentSelectionProvider private constructor(
		private val tournamentsLoader: Provider<TournamentListRepository>
	) : Factory<TournamentSelection> {
		override fun invoke(): TournamentSelection {
			return create(tournamentsLoader.invoke())
		}

		companion object {
			@JvmStatic
			fun create(tournamentsLoader: TournamentListRepository): TournamentSelection {
				return TournamentSelection(tournamentsLoader)
			}

			@JvmStatic
			fun createProvider(tournamentsLoader: Provider<TournamentListRepository>): Factory<TournamentSelection> {
				return TournamentSelectionProvider(tournamentsLoader)
			}
		}
	}
}
