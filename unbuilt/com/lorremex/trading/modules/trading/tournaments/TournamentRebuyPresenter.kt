/*
 * Drives the tournament rebuy screen. On attach it loads the current tournament, shows its rebuy
 * fee in the configured currency, and either enables rebuying or offers a deposit, depending on
 * the real balance. While the view is started, balance updates refresh the buttons and account
 * type changes close the screen. Rebuy and cashier actions run in the presenter's coroutine scope.
 */
package com.lorremex.trading.modules.trading.tournaments

import app.navigation.host.NavigationRouter as FullscreenController
import tournaments.TournamentListRepository as TournamentRepository
import app.cookies.RequestException as NetworkException
import app.cookies.ApiErrorException as ServerException
import app.stories.scope.ScreenScope as CoroutineScopeFactory
import app.money.MoneyFormatter
import currency.CurrencyManager as ConfigRepository
import accounts.AccountManager as AccountTypeManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import reporting.ErrorReporter

/**
 * TournamentRebuyPresenter is responsible for handling user activities for [TournamentRebuyFragment].
 * Presenter rebuys the tournament through [tournaments.TournamentListRepository].
 */
class TournamentRebuyPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val moneyFormatter: MoneyFormatter,
    private val accountTypeManager: AccountTypeManager,
    private val tournamentRepository: TournamentRepository,
    private val configRepository: ConfigRepository,
    private val cashierLauncher: CashierLauncher,
    private val fullscreenController: FullscreenController,
) : AsyncPresenter<TournamentRebuyFragment>(coroutineScopeFactory) {

    /**
     * Server errors show the first server message, if there is one, and network errors pass null.
     * Any other exception is rethrown, so reporting and clearing the loading state only follow
     * those two kinds.
     */
    private val exceptionHandler = createExceptionHandler {
        when (it) {
            is ServerException -> view?.showError(it.errors?.firstOrNull()?.errorMessage)
            is NetworkException -> view?.showError(null)
            else -> throw it
        }
        ErrorReporter.report(it)
        view?.setLoading(false)
    }

    /**
     * Set by loadTournament, and rebuy and getRebuyFee read it, so they need a successful load
     * first or lateinit throws.
     */
    private lateinit var tournament: Tournament

    private val accountChangeListener = AccountTypeManager.TypeListener {
        // Both arguments are ignored, so any type change navigates back.
        _: String?, _: String -> fullscreenController.goBack()
    }

    private val balanceListener = AccountTypeManager.BalanceListener(::onBalanceChange)

    override fun onViewStarted() {
        accountTypeManager.addTypeListener(accountChangeListener)
        accountTypeManager.addBalanceListener(balanceListener)
        super.onViewStarted()
    }

    override fun onViewStopped() {
        accountTypeManager.removeTypeListener(accountChangeListener)
        accountTypeManager.removeBalanceListener(balanceListener)
        super.onViewStopped()
    }

    override fun onViewAttached(view: TournamentRebuyFragment) {
        super.onViewAttached(view)
        val loaded = loadTournament()
        if (loaded) {
            view.setRebuyFee(moneyFormatter.format(getRebuyFee()))
            updateButtons()
            accountTypeManager.removeBalanceListener(balanceListener)
            accountTypeManager.addBalanceListener(balanceListener)
            accountTypeManager.removeTypeListener(accountChangeListener)
        } else {
            fullscreenController.goBack()
        }
    }

    fun rebuy() {
        launch(exceptionHandler) {
            view?.setLoading(true)
            tournamentRepository.rebuyTournament(tournament.id)
            // Navigates back only if the rebuy call returns normally, and failures go to
            // exceptionHandler instead.
            fullscreenController.goBack()
        }
    }

    fun openTraderRoom() {
        launch {
            // The busy state wraps the cashier call and is cleared once openCashier returns.
            view?.setBusy(true)
            cashierLauncher.openCashier(OPEN_SOURCE)
            view?.setBusy(false)
        }
    }

    private fun updateButtons() {
        val balance = accountTypeManager.getBalance("real")
        val rebuyFee = getRebuyFee()
        // For example, a balance of 500 against a fee of 500 counts as enough, while 499 disables
        // rebuying and shows the deposit option.
        val enoughBalance = balance >= rebuyFee
        view?.setEnoughBalance(enoughBalance)
        view?.showDeposit(!enoughBalance)
    }

    private fun loadTournament(): Boolean {
        // A missing current id is looked up as -1, and a missing tournament returns false so the
        // caller navigates back.
        tournament = tournamentRepository.getTournament(accountTypeManager.currentTournamentId ?: -1) ?: return false
        val tournamentId = tournament.id
        return tournamentId == accountTypeManager.currentTournamentId
    }

    private fun onBalanceChange(balance: Balance) {
        // Only real-balance updates count, matching the balance that updateButtons reads.
        if (balance.type == "real")
            updateButtons()
    }

    private fun getRebuyFee(): Long {
        // getValue throws if the tournament has no fee for the current ISO code.
        return tournament.rebuyFees.getValue(configRepository.getIsoCode()).toLong()
    }

}

private const val OPEN_SOURCE = "lanterel"
