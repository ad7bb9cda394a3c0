/*
 * Drives the tournament registration screen. When a view attaches, it takes the tournament from
 * that view, shows the mapped registration details and records one paid-or-free analytics event. A
 * register click either registers the user or opens the cashier for the fee. Registering means
 * preparing the registration, waiting until an account tied to the tournament appears, and then
 * swapping to the participation screen. Both coroutines use one handler that shows and reports API
 * and request failures. The tournament is set only in onViewAttached, so every fee or click path
 * needs a view attached first.
 */
package com.lorremex.trading.modules.tournaments.registration

import com.lorremex.trading.R
import kotlinx.coroutines.flow.first
import app.cashier.CashierLauncher
import accounts.AccountManager
import android.content.Context
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.host.NavigationRouter
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.TournamentsAnalytics
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import com.lorremex.trading.modules.tournaments.TournamentParticipationScreen
import com.lorremex.trading.presentation.AsyncPresenter
import currency.CurrencyManager as CurrencyRepository
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import tournament.registration.TournamentRegistrationMapper
import tournament.registration.TournamentRegistrationView
import tournament.registration.TournamentsPresenter

class TournamentRegistrationPresenter(
    coroutineScopeFactory: ScreenScope,
    private val context: Context,
    private val currencyRepository: CurrencyRepository,
    private val accountTypeManager: AccountManager,
    private val tournamentsAnalytics: TournamentsAnalytics,
    private val fullscreenController: NavigationRouter,
    private val tournamentCertificateUseCase: TournamentCertificateUseCase,
    private val tournamentRegistrationUseCase: TournamentsPresenter,
    private val tournamentRegistrationMapper: TournamentRegistrationMapper,
    private val cashierLauncher: CashierLauncher
) : AsyncPresenter<TournamentRegistrationView>(coroutineScopeFactory) {
    //region Variables and properties
    private lateinit var tournament: Tournament

    /**
     * Starts true and is cleared after the first tracked event, so later attaches re-show the
     * registration without tracking it again.
     */
    private var analyticsPending: Boolean = true

    /**
     * ApiErrorException and RequestException are shown to the user and reported; any other exception is
     * rethrown so it still propagates.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { exception ->
        when (exception) {
            is ApiErrorException -> showErrors(exception)
            is RequestException -> showRequestFailure(exception)
            else -> throw exception
        }
    }

    /**
     * Equality counts as enough: with a fee of 100 and a real balance of 100 this is true, so the
     * user registers directly.
     */
    private val hasEnoughFunds: Boolean
        get() = participationFee <= accountTypeManager.getBalance("real")

    /**
     * Map.getValue throws NoSuchElementException when the tournament has no fee for the current
     * ISO code, and reading the lateinit tournament before it is set throws as well.
     */
    private val participationFee: Long
        get() = tournament.participationFees.getValue(currencyRepository.getIsoCode())
            .toLong()
    //endregion

    private class PresenterError(
        cause: Throwable
    ) : Error(cause)

    //region Utility functions
    /**
     * Sets tournament
     * @param tournament Tournament
     */
    private fun setTournament(tournament: Tournament) {
        // Stored before runWhenAttached because showRegistrationInfo reads this field.
        this.tournament = tournament
        runWhenAttached(::showRegistrationInfo)
    }

    /**
     * Shows registration info
     * @param view Tournament registration view
     */
    private fun showRegistrationInfo(view: TournamentRegistrationView) {
        view.showRegistration(tournamentRegistrationMapper.toRegistration(tournament))
        trackRegistrationOnce()
    }

    /**
     * Tracks registration entry once per presenter instance.
     * When the user has enough funds, [TournamentsAnalytics.trackPaidRegistration] will be called,
     * otherwise [TournamentsAnalytics.trackFreeRegistration] will be called.
     */
    private fun trackRegistrationOnce() {
        // Runs at most once per presenter; this flag is the only guard.
        if (analyticsPending) {
            if (hasEnoughFunds)
                tournamentsAnalytics.trackPaidRegistration(
                    tournamentId = tournament.id,
                    usersCount = tournament.usersCount
                )
            else
                tournamentsAnalytics.trackFreeRegistration(
                    tournamentId = tournament.id,
                    usersCount = tournament.usersCount
                )
            // Cleared after either branch, so only one of the two events is ever sent.
            analyticsPending = false
        }
    }

    /**
     * Steps run in order. If prepareRegistration throws, the confirmed event, the account wait and
     * navigation are skipped, and for the two handled exception types the handler hides progress.
     */
    private fun loadRegistration() = launch(exceptionHandler) {
        view?.showProgress()
        tournamentsAnalytics.trackRegistrationOpened(
            tournamentId = tournament.id,
            usersCount = tournament.usersCount
        )
        tournamentRegistrationUseCase.prepareRegistration(tournament.id)
        tournamentsAnalytics.trackRegistrationConfirmed(
            tournamentId = tournament.id,
            usersCount = tournament.usersCount
        )
        // Suspends until the accounts flow emits a map holding an account whose relation matches
        // this tournament, so navigation waits for that account.
        awaitTournamentAccount(tournament.id)
        openParticipationScreen()
        // Reached only after navigation, so progress stays visible while the account wait is
        // pending.
        view?.hideProgress()
    }

    private fun openCashierForFee() = launch(exceptionHandler) {
        view?.showProgress()
        tournamentsAnalytics.trackPaymentStarted(
            tournamentId = tournament.id,
            usersCount = tournament.usersCount
        )
        // Charged with the same participationFee used by the funds check, under the fixed
        // "tournament" label.
        cashierLauncher.openCashier(
            "tournament",
            amount = participationFee
        )
        view?.hideProgress()
    }

    private suspend fun awaitTournamentAccount(tournamentId: Long) {
        // first returns the first emitted map that passes. Accounts with a null relation never
        // match because of the safe call.
        accountTypeManager.accountsByIdFlow.first {
            return@first it.any {
                // Check by relation to tournament
                it.value.relation?.id == tournamentId
            }
        }
    }

    /**
     * Leaves fullscreen and opens the participation screen.
     */
    private fun openParticipationScreen() {
        // Going back first closes the fullscreen registration, so the participation screen
        // replaces it rather than stacking on top.
        fullscreenController.goBack()
        fullscreenController.openScreen(TournamentParticipationScreen(tournament))
    }

    private fun showRequestFailure(response: RequestException) {
        // Request failures never show server detail, only the generic message.
        view?.showError(context.getString(R.string.err_generic))
        view?.hideProgress()
        Diagnostics.reporter.report(
            PresenterError(response)
        )
    }

    private fun showErrors(error: ApiErrorException) {
        // Shows each error's message, or the generic text when a message is null. A null list
        // shows one generic message, and an empty list shows none.
        error.errors?.let {
            for (it1 in it) {
                view?.showError(it1.errorMessage ?: context.getString(R.string.err_generic))
            }
        } ?: view?.showError(context.getString(R.string.err_generic))
        view?.hideProgress()
        Diagnostics.reporter.report(
            PresenterError(error)
        )
    }
    //endregion

    /**
     * Processing event when user clicks on register.
     *
     * The behavior here depends on [hasEnoughFunds] and the tournament certificate.
     * If user has enough funds or the certificate is visible, the registration is made and
     * the participation screen is opened.
     * Otherwise the cashier is opened in order to pay the participation fee.
     */
    fun onRegisterClicked() {
        // A visible certificate lets registration proceed even when the real balance is below the
        // fee.
        if (hasEnoughFunds || tournamentCertificateUseCase.isVisible())
            loadRegistration()
        else
            openCashierForFee()
    }

    override fun onViewAttached(view: TournamentRegistrationView) {
        super.onViewAttached(view)
        // Clears any progress state before the tournament is bound and the registration is shown.
        view.hideProgress()
        // Takes the tournament from the view on every attach, which re-shows the registration each
        // time.
        setTournament(view.getTournament())
    }
}
