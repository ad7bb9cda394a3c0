/*
 * Opens a finish screen for the account's current tournament, once on start and again each time
 * the account type listener fires. start registers the listener, and stop removes it and cancels
 * pending loads.
 */
package app.zentatra

import accounts.AccountManager
import app.navigation.host.NavigationRouter
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentFinishScreen
import com.lorremex.trading.modules.tournaments.TournamentStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Loads the current tournament and shows it through the fullscreen controller.
 */
class TournamentStatusController(
    private val scope: CoroutineScope,
    private val accountTypeManager: AccountManager,
    private val fullscreenController: NavigationRouter,
    private val tournamentStatusUseCase: TournamentStatusUseCase
) {

    /**
     * Ignores both callback arguments and rereads the current tournament id.
     */
    private val statusListener = AccountManager.TypeListener { _, _ ->
        fetchCurrentTournament()
    }

    private fun cancelScope() {
        scope.coroutineContext.cancelChildren()
    }

    private fun loadTournament(tournamentId: Long) {
        // Cancels every child of the given scope, not only earlier loads, so only the newest load
        // can open a screen.
        cancelScope()
        scope.launch {
            val tournament: Tournament = tournamentStatusUseCase.getTournament(tournamentId)
            fullscreenController.openScreen(TournamentFinishScreen(tournament))
        }
    }

    private fun fetchCurrentTournament() {
        val id = accountTypeManager.currentTournamentId
        // A null id starts nothing and leaves a running load alone.
        if (id != null) loadTournament(id)
    }

    fun stop() {
        accountTypeManager.removeTypeListener(statusListener)
        cancelScope()
    }

    fun start() {
        fetchCurrentTournament()
        accountTypeManager.addTypeListener(statusListener)
    }
}
