package com.lorremex.trading.modules.tournaments.description.participation

import app.config.ConfigRepository
import tournaments.TournamentStatusUseCase
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import timer.TimerTaskWrapper
import account.AccountTypeManager
import app.datetime.TimerFormatter
import android.content.Context
import common.CoroutineDispatchers
import personal.callback.MoneyFormatter
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineScope
import app.remote.api.TabNavigationController
import tabs.Tab
import java.util.Timer

internal class ParticipationInTournamentPresenter(
    scope: CoroutineScope,
    dispatchers: CoroutineDispatchers,
    configRepository: ConfigRepository,
    private val context: Context,
    private val accountTypeManager: AccountTypeManager,
    private val moneyFormatter: MoneyFormatter,
    private val tabNavigationController: TabNavigationController,
    private val timerFormatter: TimerFormatter,
    private val tournamentStatusUseCase: TournamentStatusUseCase,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) : AsyncPresenter<ParticipationInTournamentFragment>(dispatchers, scope) {

    // Waits until the tournament balance shows up, then shows the prize and status once
    private val accountTypeListener = object : AccountTypeManager.Listener {
        override fun onBalanceUpdated(balance: Balance) {
            // Balances for other accounts are ignored. The listener removes itself before showing,
            // so the prize and status are shown only once per registration.
            if (balance.id == tournament.id) {
                accountTypeManager.removeListener(this)
                showPrizeAndStatus()
            }
        }
    }

    private val iso = configRepository.config.iso
    /**
     * Must be set by onAttach before onParticipateClick or any timeline step runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tournament: Tournament
    private var timer: Timer? = null

    fun onParticipateClick() {
        // Switching is only possible when an account for this tournament id exists.
        if (accountTypeManager.hasAccount(tournament.id)) {
            accountTypeManager.selectAccountType("tournament", tournament.id)
            tabNavigationController.clearStack()
            tabNavigationController.selectTab(Tab.LANTEREL)
        } else {
            view?.showError(R.string.failed_to_open_tournament)
        }
    }

    override fun onAttach(view: ParticipationInTournamentFragment) {
        super.onAttach(view)
        setTournament(view.tournament)
        launchParticipationCheck()
    }

    override fun onDetach() {
        stopTimer()
        super.onDetach()
    }

    private fun setTournament(tournament: Tournament) {
        this.tournament = tournament
        withView { updateTimeline() }
    }

    private fun launchParticipationCheck() {
        launch {
            checkParticipation(tournament.id)
            tabNavigationController.clearStack()
        }
    }

    private suspend fun checkParticipation(tournamentId: Long) {
        tournamentStatusUseCase.loadTournament(tournamentId)
    }

    private fun updateTimeline() {
        if (tournamentTimelineStatusHelper.isOpen(tournament)) {
            updateParticipation()
        } else {
            showCountdown()
        }
    }

    private fun showCountdown() {
        // Throws if the tournament has no prizes or the first prize has no amount for the
        // configured iso.
        val prize = tournament.prizes.first().amounts.getValue(iso)

        val participantsStatus = context.getString(R.string.tournament_is_open)
        val prizeText = context.getString(R.string.start_trading_tournament, moneyFormatter.format(prize))

        view?.setStatus(participantsStatus)
        view?.setPrizeText(prizeText)
        view?.showTimerState()

        startTimer()
    }

    private fun updateParticipation() {
        // The balance may not have arrived yet, so the listener shows the prize once a matching
        // balance is reported.
        if (accountTypeManager.findBalance(tournament.id) != null) {
            showPrizeAndStatus()
        } else {
            accountTypeManager.addListener(accountTypeListener)
        }

        view?.showOpenState()
    }

    private fun showPrizeAndStatus() {
        val prize = tournament.prizes.first().amounts.getValue(iso)

        val participantsStatus = context.getString(R.string.tournament_is_open)
        val prizeText = context.getString(R.string.start_trading_tournament, moneyFormatter.format(prize))

        view?.setStatus(participantsStatus)
        view?.setPrizeText(prizeText)
        view?.setButtonText(context.getString(R.string.start))
    }

    private fun startTimer() {
        // The timer runs on a non-daemon thread, so stopTimer (called from onDetach) is needed to
        // end it.
        val timer = Timer(false)
        this.timer = timer
        // The first tick runs at once, then every 500 ms.
        timer.schedule(TimerTaskWrapper { tick() }, 0, 500)
    }

    private fun tick() {
        // Once the tournament opens, the timer stops so later ticks cannot overwrite the button
        // text with a countdown.
        if (tournamentTimelineStatusHelper.isOpen(tournament)) {
            stopTimer()
            showPrizeAndStatus()
            view?.showOpenState()
        } else {
            val time = tournamentTimelineStatusHelper.timeUntilStart(tournament)
            val text = context.getString(R.string.to_start_t, timerFormatter.format(time))
            view?.setButtonText(text)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        // Clearing the reference makes a second stopTimer call a no-op.
        timer = null
    }

    companion object
}
