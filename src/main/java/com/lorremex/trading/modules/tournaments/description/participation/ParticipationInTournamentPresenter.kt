/*
 * Presenter for a tournament participation screen. On attach it takes the tournament from the
 * fragment, shows either an open state or a countdown, and launches a reload of the tournament by
 * id. While the tournament is not yet open, a timer ticks every 500 ms to put the time until start
 * on the button, and switches to the open state once it opens. In the open state the prize and
 * status show at once if a tournament account exists; otherwise a balance listener waits for that
 * tournament's balance. Detaching stops both the timer and the listener.
 */
package com.lorremex.trading.modules.tournaments.description.participation

import currency.CurrencyManager
import com.lorremex.trading.modules.tournaments.TournamentStatusUseCase
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import timer.TimerTaskWrapper
import accounts.AccountManager
import app.datetime.TimerFormatter
import android.content.Context
import app.stories.scope.ScreenScope
import app.money.MoneyFormatter
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.presentation.AsyncPresenter
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.modules.tournaments.participation.TournamentParticipationFragment as ParticipationInTournamentFragment
import java.util.Timer

internal class ParticipationInTournamentPresenter(
    coroutineScopeFactory: ScreenScope,
    configRepository: CurrencyManager,
    private val context: Context,
    private val accountTypeManager: AccountManager,
    private val moneyFormatter: MoneyFormatter,
    private val tabNavigationController: TabNavigationController,
    private val timerFormatter: TimerFormatter,
    private val tournamentStatusUseCase: TournamentStatusUseCase,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) : AsyncPresenter<ParticipationInTournamentFragment>(coroutineScopeFactory) {

    // Waits until the tournament balance shows up, then shows the prize and status once
    private val accountTypeListener = object : AccountManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) {
            // A balance matches only when its id equals the tournament id. Balances for other
            // accounts are ignored, and the listener stays registered.
            if (balance.id == tournament.id) {
                accountTypeManager.removeBalanceListener(this)
                showPrizeAndStatus()
            }
        }
    }

    /**
     * The code is read once, at construction. It is the key into each prize's amounts, and
     * getValue throws if the first prize has no amount for it.
     */
    private val iso = configRepository.getIsoCode()
    /**
     * Assigned in onViewAttached before the listener, the timer or the click handler can read it.
     */
    private lateinit var tournament: Tournament
    private var timer: Timer? = null

    fun onParticipateClick() {
        // Switches only when the account manager already holds an account for this tournament id;
        // otherwise only an error is shown and navigation is left alone.
        if (accountTypeManager.hasTournamentAccount(tournament.id)) {
            accountTypeManager.switchAccount("tournament", tournament.id)
            tabNavigationController.clearScreens()
            tabNavigationController.selectTab(TabType.LANTEREL)
        } else {
            view?.showError(R.string.failed_to_open_tournament)
        }
    }

    override fun onViewAttached(view: ParticipationInTournamentFragment) {
        super.onViewAttached(view)
        setTournament(view.tournament)
        // The reload replaces the tournament but does not run updateTimeline again. The shown
        // state comes from the fragment's copy, while later ticks and balance callbacks read
        // whichever object is current.
        launchParticipationCheck()
    }

    override fun onViewDetached() {
        // Both are stopped unconditionally, since either one may be active depending on which
        // state was shown.
        stopTimer()
        accountTypeManager.removeBalanceListener(accountTypeListener)
        super.onViewDetached()
    }

    private fun setTournament(tournament: Tournament) {
        this.tournament = tournament
        withView { updateTimeline() }
    }

    private fun launchParticipationCheck() {
        launch {
            tournament = checkParticipation(tournament.id)
        }
    }

    private suspend fun checkParticipation(tournamentId: Long): Tournament {
        return tournamentStatusUseCase.loadTournament(tournamentId)
    }

    private fun updateTimeline() {
        if (tournamentTimelineStatusHelper.isOpen(tournament)) {
            updateParticipation()
        } else {
            showCountdown()
        }
    }

    private fun showCountdown() {
        // first() throws when the prize list is empty.
        val prize = tournament.prizes.first().amounts.getValue(iso)

        val participantsStatus = context.getString(R.string.tournament_is_open)
        val prizeText = context.getString(R.string.start_trading_tournament, moneyFormatter.format(prize))

        view?.setStatus(participantsStatus)
        view?.setPrizeText(prizeText)
        // No button text is set here; the timer's first tick, at delay 0, supplies it.
        view?.showTimerState()

        startTimer()
    }

    private fun updateParticipation() {
        if (accountTypeManager.getTournamentAccount(tournament.id) != null) {
            showPrizeAndStatus()
        } else {
            accountTypeManager.addBalanceListener(accountTypeListener)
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
        // The scheduled task runs on the Timer's own thread. With delay 0 and period 500, the
        // first tick runs at once and later ticks follow about twice a second.
        val timer = Timer(false)
        this.timer = timer
        timer.schedule(TimerTaskWrapper { tick() }, 0, 500)
    }

    private fun tick() {
        // Once the tournament opens, the open state is shown without checking for a tournament
        // account, unlike updateParticipation.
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
        // Nulling the field after cancel makes repeated calls, such as from tick and then
        // onViewDetached, do nothing.
        timer?.cancel()
        timer = null
    }

    companion object
}
