/*
 * While the host is resumed, checks once per second for running tournaments that the user joined
 * but has no tournament account for. When one exists, it asks the account manager to reload
 * accounts. onResume launches the polling loop in the given scope. onPause cancels every child of
 * that scope, which also ends any other coroutine launched in it.
 */
package com.lorremex.trading.modules.tournaments

import accounts.AccountManager
import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleObserver
import diagnostics.Diagnostics
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository
import java.util.concurrent.TimeUnit

class TournamentRebuyPoller(
        private val scope: CoroutineScope,
        private val accountTypeManager: AccountManager,
        private val tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
        private val tournamentListRepository: TournamentListRepository,
        private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
) : LifecycleObserver {

    companion object {
        /**
         * One second, used both as the first wait and as the gap between checks.
         */
        private val POLL_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * A running tournament that the user takes part in whose account the accounts do not hold yet
     * (as after a registration).
     */
    private fun isRebuyAvailable(tournament: Tournament) = accountTypeManager.getTournamentAccount(tournament.id) == null
            && tournament.isUserInvolved && tournamentTimelineStatusHelper.isOngoing(tournament)

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        startPolling()
    }

    /**
     * Each call launches a new loop, so only one loop runs as long as onPause cancels the old loop
     * before the next onResume.
     */
    private fun startPolling() {
        scope.launch {
            delay(POLL_INTERVAL_MILLIS)

            // Runs until it is cancelled; the delay calls are where cancellation takes effect.
            while (true) {
                // When tournaments are unavailable, the check is skipped but the loop keeps
                // ticking.
                if (tournamentsAvailabilityUseCase.isAvailable())
                    checkAndOfferRebuys()

                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    private suspend fun checkAndOfferRebuys() {
        val tournaments = tournamentListRepository.getTournaments()
        // A null list counts as no offers, so it gives false and no reload.
        val hasOffers = tournaments?.any { isRebuyAvailable(it) } ?: false

        // Reload the accounts while such a tournament's account is missing
        if (hasOffers) {
            // Throwable is caught, so a failed reload is reported and the loop carries on to the
            // next tick.
            try {
                accountTypeManager.loadAccountsAsync()
            } catch (ex: Throwable) {
                Diagnostics.report(ex)
            }
        }
    }

    override fun onPause() {
        scope.coroutineContext.cancelChildren()
    }

    override fun onStop() {
        super.onStop()
    }
}
