/*
 * Loads the tournaments from the backend each time a view is bound and hands the mapped items to
 * the fragment. Backend and request failures show the error view and are logged; other exceptions
 * are rethrown. A click looks the tournament up in the repository's cache and, if the timeline
 * allows it, opens the tournament's card on the current tab.
 */
package com.lorremex.trading.modules.tournaments.menu

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.TabNavigationController
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import tournament.ui.mapping.TournamentMenuItemsMapper
import tournaments.TournamentListRepository

/**
 * The tournaments menu: loads the tournaments from the backend each time its view comes, lists
 * them, and opens a tournament's card on the tab when its row is clicked.
 */
class TournamentsMenuPresenter(
    coroutineScopeFactory: ScreenScope,
    private val tournamentListRepository: TournamentListRepository,
    private val timelineStatusHelper: TournamentTimelineStatusHelper,
    private val itemsMapper: TournamentMenuItemsMapper,
    private val tabNavigationController: TabNavigationController,
) : AsyncPresenter<TournamentsMenuFragment>(coroutineScopeFactory) {

    /**
     * Because of the rethrow in the else branch, Diagnostics.log runs only for API and request
     * errors.
     */
    private val exceptionHandler = createExceptionHandler { t ->
        when (t) {
            is ApiErrorException, is RequestException -> view?.showError()
            else -> throw t
        }
        Diagnostics.log(t)
    }

    override fun bindView(view: TournamentsMenuFragment) {
        super.bindView(view)
        // The load runs on every bind, so the list is fetched again each time the view comes back.
        loadTournaments()
    }

    fun loadTournaments() {
        launchJob(exceptionHandler) {
            view?.showLoading()
            val tournaments = tournamentListRepository.loadTournaments()
            view?.showItems(itemsMapper.map(tournaments))
        }
    }

    /** A finished tournament opens only for those who played it. */
    fun onTournamentClicked(tournamentId: Long) {
        // The lookup uses only the tournaments the repository already holds. An id that is not
        // there is ignored.
        val tournament = tournamentListRepository.getById(tournamentId) ?: return
        // For example, a finished tournament that the user did not play returns false here, so the
        // click opens nothing.
        if (timelineStatusHelper.isClickable(tournament)) {
            tabNavigationController.addScreen(TournamentCardScreen(tournamentId, OPEN_FROM))
        }
    }

    private companion object {
        const val OPEN_FROM = "tournaments_menu"
    }
}
