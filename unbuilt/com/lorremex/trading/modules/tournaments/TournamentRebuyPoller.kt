package com.lorremex.trading.modules.tournaments

import accounts.AccountManager
import com.lorremex.trading.data.types.Tournament
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycle.LifecycleAware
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
) : LifecycleAware {

    companion object {
        private val POLL_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * A rebuy is offered only when none is recorded for this tournament, the user is involved, and
     * the tournament is active.
     */
    private fun isRebuyAvailable(tournament: Tournament) = accountTypeManager.getRebuy(tournament.id) == null
            && tournament.isUserInvolved && tournamentTimelineStatusHelper.isActive(tournament)

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        startPolling()
    }

    private fun startPolling() {
        scope.launch {
            // The first check runs one interval after resume, not immediately.
            delay(POLL_INTERVAL_MILLIS)

            // Runs until onPause cancels the scope's children.
            while (true) {
                if (tournamentsAvailabilityUseCase.isAvailable())
                    checkAndOfferRebuys()

                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    private suspend fun checkAndOfferRebuys() {
        val tournaments = tournamentListRepository.getTournaments()
        // A null tournament list counts as no offers.
        val hasOffers = tournaments?.any { isRebuyAvailable(it) } ?: false

        // Reload the accounts while any tournament allows a rebuy
        if (hasOffers) {
            // A failed load is reported, and polling goes on at the next tick.
            try {
                accountTypeManager.loadAccountsAsync()
            } catch (ex: Throwable) {
                Diagnostics.report(ex)
            }
        }
    }

    override fun onPause() {
        // Cancels every child of the shared scope, not only the polling loop.
        scope.coroutineContext.cancelChildren()
    }

    override fun onStop() {
        super.onStop()
    }
}
