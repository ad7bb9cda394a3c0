/*
 * Drives the tournament card. loadTournament fetches the tournament from the backend, caches it,
 * and renders the header, info, action label and leaderboard. When the card asks for it, it then
 * lists other upcoming tournaments the user is not in. onActionClicked acts on the cached
 * tournament: a participant switches to the tournament account and jumps to the trading tab,
 * anyone else gets the registration screen. Backend and request failures turn into the card's
 * error view; other exceptions are rethrown.
 */
package com.lorremex.trading.modules.tournaments.card

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import accounts.AccountManager
import android.content.Context
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.stories.scope.ScreenScope
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.modules.tournaments.TournamentRegistrationScreen
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import tournament.ui.mapping.TimelineStatusFormatter
import tournament.ui.mapping.TournamentItemMapper2
import tournament.ui.mapping.TournamentMenuItemsMapper
import tournaments.TournamentListRepository

/**
 * A tournament's card: its status and [TournamentItemMapper2]'s goal, prize places, certificate, conditions
 * and price, balance and prize, its leaderboard and the other tournaments open to join. The action takes part (the registration sheet) or, for a
 * tournament that the user plays and that runs, switches to its account on the trading tab.
 */
class TournamentCardPresenter internal constructor(
    coroutineScopeFactory: ScreenScope,
    private val context: Context,
    private val tournamentListRepository: TournamentListRepository,
    private val accountManager: AccountManager,
    private val timelineStatusHelper: TournamentTimelineStatusHelper,
    private val statusFormatter: TimelineStatusFormatter,
    private val infoMapper: TournamentItemMapper2,
    private val itemsMapper: TournamentMenuItemsMapper,
    private val fullscreenController: NavigationRouter,
    private val tabNavigationController: TabNavigationController,
) : AsyncPresenter<TournamentCardFragment>(coroutineScopeFactory) {

    /**
     * The tournament is set only after a successful load and is read by onActionClicked. Until
     * then a tap on the action button does nothing.
     */
    private var tournament: Tournament? = null

    /**
     * API and request errors show the error view. Anything else is rethrown, which leaves the
     * lambda, so the log call below is reached only for those two types.
     */
    private val exceptionHandler = createExceptionHandler { t ->
        when (t) {
            is ApiErrorException, is RequestException -> view?.showError()
            else -> throw t
        }
        Diagnostics.log(t)
    }

    fun loadTournament(tournamentId: Long, isUpcomingTournamentsAvailable: Boolean) {
        launchJob(exceptionHandler) {
            view?.showLoading()
            val tournament = tournamentListRepository.loadTournament(tournamentId)
            this@TournamentCardPresenter.tournament = tournament
            showTournament(tournament)
            if (isUpcomingTournamentsAvailable) {
                // The list is fetched anew after the card is already rendered. It then drops the
                // card's own tournament, tournaments the user is involved in, and any that have
                // started by server time.
                val upcoming = tournamentListRepository.loadTournaments()
                    .filter { it.id != tournamentId && !it.isUserInvolved && timelineStatusHelper.isUpcoming(it) }
                view?.showUpcomingTournaments(upcoming.map(itemsMapper::toAvailableItem))
            }
        }
    }

    private fun showTournament(tournament: Tournament) {
        val view = view ?: return
        view.showHeader(tournament.name, statusFormatter.getStatus(tournament, isLightFutureStatus = false))
        view.showInfo(infoMapper.map(tournament))
        view.showAction(context.getString(if (tournament.isUserInvolved) R.string.tournament_card_trade else R.string.tournament_card_take_part))
        view.showLeaderboard(tournament.id)
    }

    /** Taking part is open until the end; trading, while the tournament runs. */
    private fun isActionEnabled(tournament: Tournament): Boolean = when {
        timelineStatusHelper.isFinished(tournament) -> false
        tournament.isUserInvolved -> timelineStatusHelper.isOngoing(tournament)
        else -> true
    }

    fun onActionClicked() {
        val tournament = tournament ?: return
        if (!isActionEnabled(tournament)) return
        if (tournament.isUserInvolved) {
            // The steps run in order: switch to the tournament account first, then empty the tab's
            // screen stack, then select the trading tab, so the tab opens on that account.
            accountManager.switchAccount(AccountManager.Constants.TOURNAMENT, tournament.id)
            tabNavigationController.clearScreens()
            tabNavigationController.selectTab(TabType.LANTEREL)
        } else {
            // A user who is not involved gets the full-screen registration flow for the cached
            // tournament.
            fullscreenController.openScreen(TournamentRegistrationScreen(tournament))
        }
    }

    fun openTournament(tournamentId: Long) {
        // Another card is pushed onto the current tab's stack, tagged with this card as its
        // source.
        tabNavigationController.addScreen(TournamentCardScreen(tournamentId, OPEN_FROM))
    }

    private companion object {
        const val OPEN_FROM = "tournament_card"
    }
}
