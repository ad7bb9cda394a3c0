/*
 * Drives a tournament rebuy screen: on attach it resolves the tournament, shows its rebuy fee in
 * the current currency, and keeps the rebuy and insufficient-funds states in step with the real
 * balance through a balance listener. A type listener closes the screen when the account manager
 * reports a type change. Both listeners are added on attach and removed when the view is dropped.
 * Refreshing the tournament and opening the cashier run as coroutines.
 */
package com.lorremex.trading.modules.tournaments.rebuy

import accounts.AccountManager
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.TournamentsAnalytics
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import currency.CurrencyManager as CurrencyRepository
import app.logging.Logger
import app.tournament.leaderboard.TournamentLeaderboardTracker
import app.money.MoneyFormatter
import app.navigation.host.NavigationRouter
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import tournaments.TournamentSelection

class TournamentRebuyPresenter(
    coroutineScopeFactory: ScreenScope,
    private val tournamentsAnalytics: TournamentsAnalytics,
    private val moneyFormatter: MoneyFormatter,
    private val accountTypeManager: AccountManager,
    private val tournamentRepository: TournamentSelection,
    private val selectedTournamentUseCase: TournamentLeaderboardTracker,
    private val currencyRepository: CurrencyRepository,
    private val cashierLauncher: CashierLauncher,
    private val fullscreenController: NavigationRouter
) : AsyncPresenter<TournamentRebuyFragment>(coroutineScopeFactory) {

    /**
     * Set only by loadTournament, so rebuyFee and the tracking calls must not run before a
     * successful load.
     */
    private lateinit var tournament: Tournament

    private val exceptionHandler = createExceptionHandler {
        // Only ApiErrorException and RequestException reach the view; anything else is rethrown here, so
        // the logging below runs only for those two.
        when (it) {
            is ApiErrorException -> view?.showError(it.firstErrorMessage)
            is RequestException -> view?.showError(null)
            else -> throw it
        }

        Logger.logException(it)
        view?.setLoading(true)
    }

    private val fullscreenExitListener = AccountManager.TypeListener { _, _ ->
        fullscreenController.goBack()
    }

    /**
     * Cleared after the first trackPosition call, so a view that re-attaches to the same presenter
     * is not tracked again.
     */
    private var summaryPending = true

    /** One listener, so that the one added is the one removed. */
    private val balanceListener = AccountManager.BalanceListener(::onBalanceChange)

    private fun onBalanceChange(balance: Balance) {
        if (balance.type == "real") {
            updateRebuyState()
        }
    }

    private fun updateRebuyState() {
        // The comparison is inclusive: a real balance of 500 against a fee of 500 enables rebuy,
        // while 499 shows insufficient funds. The two view flags are always opposite.
        val currentBalanceEnoughsForRebuy = accountTypeManager.getBalance("real") >= rebuyFee
        view?.setRebuyAvailable(currentBalanceEnoughsForRebuy)
        view?.setInsufficientFunds(!currentBalanceEnoughsForRebuy)
    }

    private fun loadTournament(): Boolean {
        // The tracker's current tournament takes precedence over the selection, and returns false
        // if both are null.
        val tournament = selectedTournamentUseCase.getCurrentTournament() ?: tournamentRepository.tournament
        ?: return false

        this.tournament = tournament
        val currentTournamentId = accountTypeManager.currentTournamentId
        // Returns true only when the resolved tournament is the account's current one; otherwise
        // onViewAttached closes the screen.
        return tournament.id == currentTournamentId
    }

    /**
     * Recomputed on every read, so a currency change is reflected. getValue throws if the
     * tournament has no fee for the current ISO code.
     */
    private val rebuyFee get() = tournament.rebuyFees.getValue(currencyRepository.getIsoCode()).toLong()

    private fun trackScreenOpened() {
        if (summaryPending) {
            // requireNotNull throws if the tournament carries no user position.
            tournamentsAnalytics.trackPosition(
                tournament.id, tournament.usersCount, requireNotNull(tournament.userPosition).toInt()
            )
            summaryPending = false
        }
    }

    override fun onViewAttached(view: TournamentRebuyFragment) {
        super.onViewAttached(view)
        // On failure no listeners are added, so the removals in onDropView find nothing of this
        // presenter's to remove.
        if (!loadTournament()) {
            fullscreenController.goBack()
            return
        }

        view.setFeeText(moneyFormatter.formatNoSymbol(rebuyFee))
        updateRebuyState()

        accountTypeManager.addBalanceListener(balanceListener)
        accountTypeManager.addTypeListener(fullscreenExitListener)
        trackScreenOpened()
    }

    fun refreshTournament() {
        // Failures go to exceptionHandler. The rebuy is tracked and the screen closed only after
        // the fetch returns.
        launch(exceptionHandler) {
            view?.setLoading(false)
            tournamentRepository.fetchTournament(tournamentId = tournament.id)
            tournamentsAnalytics.trackRebuy(
                tournament.id, tournament.usersCount, requireNotNull(tournament.userPosition).toInt()
            )
            fullscreenController.goBack()
        }
    }

    override fun onDropView() {
        accountTypeManager.removeTypeListener(fullscreenExitListener)
        accountTypeManager.removeBalanceListener(balanceListener)
        super.onDropView()
    }

    fun openRebuyBanner() {
        // setBannerLoading(false) runs only after openCashier returns.
        launch {
            view?.setBannerLoading(true)
            cashierLauncher.openCashier("rebuy_banner")
            view?.setBannerLoading(false)
        }
    }
}
