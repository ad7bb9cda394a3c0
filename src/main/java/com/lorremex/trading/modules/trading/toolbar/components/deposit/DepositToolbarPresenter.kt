/*
 * Drives the toolbar's payment button. On attach it picks the rebuy or add-funds form from the
 * account type, starts collecting the tournament state flow, and registers an account-type
 * listener, which is removed on detach. A tap opens the rebuy screen for tournament accounts;
 * otherwise it launches the cashier in a coroutine, with the view's loading state set on before
 * the call and off after it. Tournament accounts get an enabled button only when the tournament
 * reports rebuy available, and a null tournament counts as unavailable; other accounts are always
 * enabled.
 */
package com.lorremex.trading.modules.trading.toolbar.components.deposit

import accounts.AccountManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentRebuyFragmentFactory as DepositScreen
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import app.navigation.host.NavigationRouter
import app.tournament.leaderboard.TournamentLeaderboardTracker

class DepositToolbarPresenter(
    coroutineScopeFactory: ScreenScope,
    private val cashierLauncher: CashierLauncher,
    private val accountTypeManager: AccountManager,
    private val tournamentRepository: TournamentLeaderboardTracker,
    private val fullscreenController: NavigationRouter,
) : AsyncPresenter<DepositToolbarView>(coroutineScopeFactory) {

    override fun onViewAttached(view: DepositToolbarView) {
        super.onViewAttached(view)
        updateButtons()
        observeTournament()
        // Registered after the first updateButtons call, so the listener only reacts to later type
        // changes; onViewDetached removes the same instance.
        accountTypeManager.addTypeListener(rebuyListener)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        accountTypeManager.removeTypeListener(rebuyListener)
    }

    fun onPaymentClicked() {
        if (accountTypeManager.isTournamentAccount) {
            showDepositScreen()
        } else {
            openCashier()
        }
    }

    private fun openCashier() {
        launch {
            view?.setLoading(true)
            cashierLauncher.launch("toolbar")
            view?.setLoading(false)
        }
    }

    private fun updateButtons() {
        if (accountTypeManager.isTournamentAccount) {
            view?.showRebuy()
        } else {
            view?.showAddFunds()
        }
    }

    // Refreshes the buttons whenever the account type changes.
    private val rebuyListener = AccountManager.TypeListener { _, _ ->
        updateRebuyState(tournamentRepository.getCurrentTournament())
        // A type switch changes which enabling rule applies, so both the enabled state and the
        // label are refreshed. The tournament is read directly from the tracker here instead of
        // waiting for the next flow emission.
        updateButtons()
    }

    private fun observeTournament() {
        launch {
            tournamentRepository.getTournamentStateFlow()
                .collect { tournament ->
                    updateRebuyState(tournament)
                }
        }
    }

    private fun updateRebuyState(tournament: Tournament?) {
        if (accountTypeManager.isTournamentAccount) {
            // For example, a null tournament or isRebuyAvailable false disables the button, and
            // isRebuyAvailable true enables it.
            view?.setPaymentEnabled(tournament?.isRebuyAvailable ?: false)
        } else {
            view?.setPaymentEnabled(true)
        }
    }

    private fun showDepositScreen() {
        fullscreenController.openScreen(DepositScreen())
    }
}
