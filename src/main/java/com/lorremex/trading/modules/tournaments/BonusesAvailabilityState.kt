/*
 * Tracks whether the current account's tournament countdown should be shown and emits its
 * formatted time left. Collecting timerTextFlow starts observation: the tournament for the
 * account's current tournament id is looked up, visibility is emitted, and two coroutines are
 * launched in the injected scope, one refreshing the timer text and one waiting for the countdown
 * to finish. Account type changes repeat the lookup, and completion of collection removes the
 * listener and cancels the running coroutines.
 */
package com.lorremex.trading.modules.tournaments

import accounts.AccountManager
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion
import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.datetime.TimerFormatter
import tournaments.TournamentListRepository

class BonusesAvailabilityState(
    private val scope: CoroutineScope,
    private val timerFormatter: TimerFormatter,
    private val accountTypeManager: AccountManager,
    private val tournamentListRepository: TournamentListRepository,
    private val tournamentStatusUseCase: TournamentStatusUseCase,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) {
    private val visibilityState: MutableSharedFlow<Boolean> =
        createSharedFlowWithDefaultBuffer()

    val visibilityFlow: Flow<Boolean> = visibilityState

    private val timerText: MutableSharedFlow<String> =
        createSharedFlowWithDefaultBuffer()

    // Starts observing when collection starts and stops when it completes
    val timerTextFlow: Flow<String> =
        timerText.onStartAndCompletion({ startObserving() }, { onTimelineEnded() })

    private val onUpdate = AccountManager.TypeListener { _, _ ->
        refreshTournament()
    }

    /**
     * Previous coroutines are cancelled first so a type change never leaves two tickers running;
     * visibility stays false when there is no current tournament id or the repository has no
     * tournament for it.
     */
    private fun refreshTournament() {
        cancelScope()
        setVisibilityState(false)

        val timelineTournamentId = accountTypeManager.currentTournamentId
        if (timelineTournamentId != null) {
            val singleTournament = tournamentListRepository.getById(timelineTournamentId)
            if (singleTournament != null) {
                setVisibilityState(true)

                // Refreshes the timer text every 500 ms until cancelled
                scope.launch {
                    // Ends only through cancellation of the scope's children.
                    while (true) {
                        updateTimerText(singleTournament)
                        delay(500)
                    }
                }

                scope.launch {
                    tournamentStatusUseCase.awaitCountdown(timelineTournamentId)

                    // Hides the timer and stops the updates once the countdown has finished
                    setVisibilityState(false)
                    // This also cancels the current coroutine, which is harmless because it is the
                    // last step.
                    cancelScope()
                }
            }
        }
    }

    /**
     * The initial lookup runs before the listener is added, so the first state is emitted without
     * waiting for a type change.
     */
    private fun startObserving() {
        refreshTournament()
        accountTypeManager.addTypeListener(onUpdate)
    }

    private fun onTimelineEnded() {
        accountTypeManager.removeTypeListener(onUpdate)
        cancelScope()
    }

    private fun setVisibilityState(flag: Boolean) {
        visibilityState.tryEmit(flag)
    }

    private fun updateTimerText(singleTournament: Tournament) {
        val millis = tournamentTimelineStatusHelper.getTimeLeftMillis(singleTournament)
        timerText.tryEmit(timerFormatter.format(millis))
    }

    /**
     * Only children are cancelled, so the scope can still launch coroutines on the next refresh.
     */
    private fun cancelScope() {
        scope.coroutineContext.cancelChildren()
    }

    companion object
}
