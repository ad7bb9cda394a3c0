package com.lorremex.trading.modules.trading.tournaments

import fullscreen.FullscreenController
import tournament.TournamentRepository
import errors.NetworkException
import errors.ServerException
import common.AppDispatchers
import app.money.MoneyFormatter
import app.config.ConfigRepository
import accounts.AccountManager as AccountTypeManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope

/**
 * TournamentRebuyPresenter is responsible for handling user activities for [TournamentRebuyFragment].
 * Presenter rebuys the tournament through [tournament.TournamentRepository].
 */
class TournamentRebuyPresenter(
    dispatchersProvider: AppDispatchers,
    coroutineScope: CoroutineScope,
    private val moneyFormatter: MoneyFormatter,
    private val accountTypeManager: AccountTypeManager,
    private val tournamentRepository: TournamentRepository,
    private val configRepository: ConfigRepository,
    private val cashierLauncher: CashierLauncher,
    private val fullscreenController: FullscreenController,
) : AsyncPresenter<TournamentRebuyFragment>(dispatchersProvider, coroutineScope) {

    private val exceptionHandler = createExceptionHandler {
        // Any other exception is rethrown here, so reporting and the view update below run only
        // for server and network errors.
        when (it) {
            is ServerException -> view?.showError(it.errorMessage)
            is NetworkException -> view?.showError(null)
            else -> throw it
        }
        ErrorReporter.report(it)
        view?.setLoading(true)
    }

    /**
     * Assigned by loadTournament(); reading it before a current tournament is found throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tournament: Tournament

    private val accountChangeListener = AccountTypeManager.AccountChangeListener {
        // Any account switch closes this screen; both listener arguments are ignored.
        _: String?, _: String -> fullscreenController.close()
    }

    override fun onStart() {
        accountTypeManager.addAccountListener(accountChangeListener)
        accountTypeManager.addBalanceListener(AccountTypeManager.BalanceListener(::onBalanceChange))
        super.onStart()
    }

    override fun onViewAttached(view: TournamentRebuyFragment) {
        super.onViewAttached(view)
        val loaded = loadTournament()
        if (loaded) {
            view.setRebuyFee(moneyFormatter.format(getRebuyFee()))
            updateButtons()
            accountTypeManager.attachBalanceListener(AccountTypeManager.BalanceListener(::onBalanceChange))
            accountTypeManager.removeAccountListener(accountChangeListener)
        } else {
            fullscreenController.close()
        }
    }

    fun rebuy() {
        launch(exceptionHandler) {
            view?.setLoading(false)
            tournamentRepository.rebuyTournament(tournament.id)
            fullscreenController.close()
        }
    }

    fun openTraderRoom() {
        launch {
            view?.setBusy(true)
            cashierLauncher.openCashier(OPEN_SOURCE)
            view?.setBusy(false)
        }
    }

    private fun updateButtons() {
        val balance = accountTypeManager.getBalance("real")
        val rebuyFee = getRebuyFee()
        // A balance equal to the fee counts as enough; the deposit option shows only when it falls
        // short.
        val enoughBalance = balance >= rebuyFee
        view?.setEnoughBalance(enoughBalance)
        view?.showDeposit(!enoughBalance)
    }

    private fun loadTournament(): Boolean {
        // Returns false without assigning when there is no current tournament.
        tournament = tournamentRepository.getCurrentTournament() ?: return false
        val tournamentId = tournament.id
        // The tournament counts as loaded only when its id matches the current account id.
        return tournamentId == accountTypeManager.getCurrentAccountId()
    }

    private fun onBalanceChange(balance: Balance) {
        // Only real-balance changes matter, matching the "real" balance checked in
        // updateButtons().
        if (balance.type == "real")
            updateButtons()
    }

    private fun getRebuyFee(): Long {
        // getValue throws NoSuchElementException if rebuyFees has no entry for the configured
        // currency's ISO code.
        return tournament.rebuyFees.getValue(configRepository.getCurrency().iso).toLong()
    }

}

/**
 * Source tag passed to the cashier.
 */
private const val OPEN_SOURCE = "lanterel"
