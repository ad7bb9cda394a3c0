package com.lorremex.trading.modules.trading.toolbar.components.deposit

import accounts.AccountManager as AccountTypeManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.DepositScreen
import com.lorremex.trading.presentation.AsyncPresenter
import coroutine.CoroutineScopeFactory
import fullscreen.FullscreenController
import com.synevik.view.PresenterView
import tournament.TournamentRepository

class DepositToolbarPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val cashierLauncher: CashierLauncher,
    private val accountTypeManager: AccountTypeManager,
    private val tournamentRepository: TournamentRepository,
    private val fullscreenController: FullscreenController,
) : AsyncPresenter<PresenterView>(coroutineScopeFactory) {

    /**
     * Buttons are set from the account type before the listener is added. Enabled state then
     * follows the tournament flow and any later account switches.
     */
    override fun onViewAttached(view: PresenterView) {
        super.onViewAttached(view)
        updateButtons()
        observeTournament()
        accountTypeManager.addListener(rebuyListener)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Pairs with the addListener in onViewAttached, so a detached presenter stops receiving
        // account changes.
        accountTypeManager.removeListener(rebuyListener)
    }

    fun onPaymentClicked() {
        // Tournament accounts buy back in through the fullscreen deposit screen. All other
        // accounts go to the cashier.
        if (accountTypeManager.isTournamentAccount()) {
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
        if (accountTypeManager.isTournamentAccount()) {
            view?.showRebuy()
        } else {
            view?.showAddFunds()
        }
    }

    // Refreshes the buttons whenever the account type changes.
    private val rebuyListener = AccountTypeManager.Listener { _, _ ->
        updateRebuyState(tournamentRepository.currentTournament())
        updateButtons()
    }

    private fun observeTournament() {
        launch {
            tournamentRepository.observeTournament()
                .collect { tournament ->
                    updateRebuyState(tournament)
                }
        }
    }

    private fun updateRebuyState(tournament: Tournament?) {
        if (accountTypeManager.isTournamentAccount()) {
            // A null tournament, or one without rebuy, disables the button. Non-tournament
            // accounts always keep it enabled.
            view?.setPaymentEnabled(tournament?.rebuy ?: false)
        } else {
            view?.setPaymentEnabled(true)
        }
    }

    private fun showDepositScreen() {
        fullscreenController.openFullscreen(DepositScreen())
    }
}
