package tournamentposition

import accounts.AccountManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tournaments.TournamentListRepository
import tournaments.TournamentPositionVO

/** The user's place in the tournament of the current account; null on any other account or before a place. */
class TournamentUserPositionUseCase(
    private val accountManager: AccountManager,
    private val tournamentRepository: TournamentListRepository,
) {
    fun observeUserPosition(): Flow<TournamentPositionVO?> =
        tournamentRepository.tournaments.map { tournaments ->
            val tournamentId = accountManager.currentTournamentId.takeIf { accountManager.isTournamentAccount }
            tournaments.firstOrNull { it.id == tournamentId }?.userPosition?.let(::TournamentPositionVO)
        }
}
