/*
 * Drives a tournament registration screen: when a view attaches, it takes the view's tournament
 * and shows its participation fee, and a register click either registers or starts a payment.
 * Registration runs in a coroutine that calls the registration use case, tracks the fee, waits for
 * an account tied to the tournament, then opens the cashier. API and network failures are shown on
 * the view, clear loading and are reported; any other throwable is rethrown. The tournament field
 * is set in onViewAttached, so fee and registration calls need an attached view first.
 */
package com.lorremex.trading.modules.tournaments.description.registration

import fullscreen.FullscreenController
import threading.AppDispatchers
import app.config.ConfigRepository
import accounts.AccountTypeManager
import app.cookies.ApiException
import exceptions.NetworkException
import tournamentbenefits.BenefitTournamentUseCase
import tournamentbenefits.getCashierParams
import tournamentregistration.RegistrationUseCase
import tournament.registration.TournamentRegistrationMapper
import tournament.registration.TournamentRegistrationView
import android.content.Context
import app.cashier.CashierLauncher
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import analytics.TradingAnalytics

class TournamentRegistrationPresenter(
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
    configRepository: ConfigRepository,
    private val context: Context,
    private val accountTypeManager: AccountTypeManager,
    private val tradingAnalytics: TradingAnalytics,
    private val fullscreenController: FullscreenController,
    private val benefitTournamentUseCase: BenefitTournamentUseCase,
    private val registrationInTournamentUseCase: RegistrationUseCase,
    private val tournamentRegistrationMapper: TournamentRegistrationMapper,
    private val cashierLauncher: CashierLauncher
) : AsyncPresenter<TournamentRegistrationView>(dispatchers, scope) {

    /**
     * Set only in onTournamentLoaded; any read before the first attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tournament: Tournament

    /**
     * Read once at construction and used as the key into the tournament's fee map.
     */
    private val isoCode = configRepository.config.iso

    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ApiException -> handleApiError(throwable)
            is NetworkException -> handleNetworkError(throwable)
            else -> throw throwable
        }
    }

    private fun handleApiError(cause: ApiException) {
        // The fallback message appears only when errors is null, because forEach returns Unit; an
        // empty list shows no message at all.
        cause.errors?.forEach { error ->
            view?.showError(error.errorMessage)
        } ?: view?.showError(context.getString(R.string.error))

        view?.hideLoading()

        ErrorReporter.report(TournamentRegistrationError(cause))
    }

    private fun handleNetworkError(cause: NetworkException) {
        view?.showError(context.getString(R.string.error))
        view?.hideLoading()

        ErrorReporter.report(TournamentRegistrationError(cause))
    }

    private fun launchCashier() {
        fullscreenController.exitFullscreen()
        fullscreenController.openCashier(tournament.getCashierParams())
    }

    private fun onTournamentLoaded(tournament: Tournament) {
        this.tournament = tournament
        loadInfo(::showRegistrationInfo)
    }

    private fun hasEnoughFunds(): Boolean {
        val participationFee = getParticipationFee()
        // Only the "real" balance counts, and equality passes: a balance of 100 against a fee of
        // 100 is enough.
        return accountTypeManager.getBalance("real") >= participationFee
    }

    // Suspends until an account related to the given tournament shows up.
    private suspend fun checkTournamentRegistration(tournamentId: Long) {
        // first keeps collecting until some account's relation id matches, then stops; if none
        // ever appears, this coroutine stays suspended and the cashier is never opened.
        accountTypeManager.accountsFlow().first { accounts ->
            val hasTournamentAccount = accounts.any { account ->
                account.relation?.id == tournamentId
            }
            hasTournamentAccount
        }
    }

    private fun trackParticipationFee() {
        val participationFee = getParticipationFee()
        tradingAnalytics.trackFee(participationFee)
    }

    override fun onViewAttached(view: TournamentRegistrationView) {
        super.onViewAttached(view)
        view.hideLoading()
        // Stores the view's tournament before anything reads the lateinit field, then fills in the
        // fee display.
        onTournamentLoaded(view.tournament)
    }

    fun onRegisterClicked() {
        view?.clearErrors()
        // An available benefit lets registration proceed even when the balance is short.
        if (hasEnoughFunds() || benefitTournamentUseCase.isAvailable) {
            registerForTournament()
        } else {
            // Launched without exceptionHandler, so a failure in startPayment skips
            // setLoading(false) and bypasses the API and network handlers.
            launch {
                view?.setLoading(true)
                cashierLauncher.startPayment(
                    from = "tournament",
                    amount = getParticipationFee()
                )
                view?.setLoading(false)
            }
        }
    }

    private fun registerForTournament() {
        // The order matters: the fee is tracked only after register returns, and the cashier opens
        // only once the tournament account exists.
        launch(exceptionHandler) {
            registrationInTournamentUseCase.register(tournament.id)
            trackParticipationFee()
            checkTournamentRegistration(tournament.id)
            launchCashier()
        }
    }

    private fun showRegistrationInfo(view: TournamentRegistrationView) {
        val viewModel = tournamentRegistrationMapper.toViewModel(tournament)
        view.setParticipationFee(viewModel)
    }

    private fun getParticipationFee(): Long {
        // getValue throws NoSuchElementException when the map has no entry for the configured iso
        // code.
        return tournament.participationFees.getValue(isoCode).toLong()
    }

    /**
     * Wraps the cause so reports from this screen carry a distinct type with the original failure
     * attached.
     */
    private class TournamentRegistrationError(cause: Throwable) : Throwable(cause)
}
