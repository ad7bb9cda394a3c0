/*
 * Keeps a tournament leaderboard up to date only while someone observes it. The selected
 * tournament flow is shared as a state flow, and the first subscriber starts two collectors: one
 * reloads positions for each account id, and one applies websocket place updates for the selected
 * tournament. When the last subscriber leaves, both are cancelled. All work runs in the injected
 * scope.
 */
package app.tournament.leaderboard

import accounts.AccountManager
import phoenix.PhoenixChannels
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.data.types.TournamentParticipant
import app.cookies.ApiException
import app.cookies.RequestException
import app.api.ApiValidationException as ValidationException
import diagnostics.Diagnostics
import app.flow2.shareWithSubscriptionHooks
import app.flow2.whileSubscribed
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import leaderboard.SelectedTournamentRepository
import websockets.WebSockets

class TournamentLeaderboardTracker(
    private val scope: CoroutineScope,
    private val webSocketClient: WebSockets,
    private val selectedTournamentRepository: SelectedTournamentRepository,
    private val accountTypeManager: AccountManager
) {
    /**
     * Only position loads use this handler, so failures in the participant collector are not
     * routed through it.
     */
    private val exceptionHandler: CoroutineExceptionHandler = TournamentExceptionHandler()
    /**
     * The two jobs are kept so that onNoSubscriptions can cancel them, and each first subscription
     * assigns them again.
     */
    private var accountTypeJob: Job? = null
    private var participantsJob: Job? = null

    /**
     * Both collectors are launched in scope and are cancelled when the last subscriber leaves,
     * then launched again on the next first subscription. The state starts as null.
     */
    private val tournamentStateFlow = selectedTournamentRepository.tournamentFlow
        .shareWithSubscriptionHooks(
            onFirstSubscription = {
                observeAccountType()
                observeParticipants()
            },
            onNoSubscriptions = {
                accountTypeJob?.cancel()
                participantsJob?.cancel()
            }
        ).stateIn(scope, whileSubscribed(), null)

    private fun observeAccountType() {
        accountTypeJob = scope.launch {
            // The current account id, then each one emitted after it, triggers a fresh positions load.
            accountTypeManager.currentAccountIdFlow.onStart { emit(accountTypeManager.currentAccountId) }.collect {
                loadTournamentPositions()
            }
        }
    }

    /**
     * Each call launches its own child of scope rather than of accountTypeJob, so cancelling the
     * account collector does not stop loads that are already running, and several loads may
     * overlap.
     */
    private fun loadTournamentPositions() {
        scope.launch(exceptionHandler) {
            // The tournament id is read when the coroutine runs, not from the emitted account id.
            // When it is null, nothing is loaded.
            val tournamentId = accountTypeManager.currentTournamentId
            if (tournamentId != null) {
                selectedTournamentRepository.loadPositions(tournamentId)
            }
        }
    }

    private fun observeParticipants() {
        participantsJob = scope.launch {
            // An update for another tournament, or one arriving when no tournament is selected, is
            // dropped, and only its place reaches the repository.
            webSocketClient.getEventFlow<TournamentParticipant>(PhoenixChannels.TournamentChannel.updateTournamentPosition).collect { participant ->
                getCurrentTournament()?.let { tournament ->
                    if (participant.tournamentId == tournament.id) {
                        selectedTournamentRepository.updateLeaderboard(participant.place)
                    }
                }
            }
        }
    }

    fun getCurrentTournament(): Tournament? {
        return selectedTournamentRepository.selectedTournament
    }

    fun getTournamentStateFlow() = tournamentStateFlow

    // Reports known request failures and rethrows anything else.
    class TournamentExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        /**
         * An ApiException, for example, is reported and ends only that load. Any other throwable,
         * such as an IllegalStateException, is thrown again from the handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ValidationException,
                is ApiException,
                is RequestException -> Diagnostics.report(exception)

                else -> throw exception
            }
        }
    }
}
