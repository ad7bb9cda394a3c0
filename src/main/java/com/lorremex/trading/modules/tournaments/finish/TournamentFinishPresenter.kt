/*
 * Drives the tournament-finish fragment. It records an analytics event once, when the view is
 * first created, and shows a banner built by the mapper from the fragment's tournament on every
 * bind. It also leaves fullscreen or opens the tournament's results card in the tournaments tab.
 */
package com.lorremex.trading.modules.tournaments.finish

import com.lorremex.trading.common.analitycs.TournamentsAnalytics
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.presentation.Presenter
import app.navigation.host.NavigationRouter
import mappers.TournamentFinishMapper
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class TournamentFinishPresenter(
    tournamentsAnalytics: TournamentsAnalytics,
    fullscreenController: NavigationRouter,
    tabNavigationController: TabNavigationController,
    tournamentFinishMapper: TournamentFinishMapper
) : Presenter<TournamentFinishFragment>() {
    private val tournamentsAnalytics: TournamentsAnalytics =
        tournamentsAnalytics
    private val fullscreenController: NavigationRouter = fullscreenController
    private val tabNavigationController: TabNavigationController =
        tabNavigationController
    private val tournamentFinishMapper: TournamentFinishMapper = tournamentFinishMapper

    /**
     * Navigation goes back through the fullscreen router. It does not switch tabs.
     */
    fun exitFullscreen() {
        fullscreenController.goBack()
    }

    override fun onViewCreated(
        view: TournamentFinishFragment,
        isFirstCreation: Boolean
    ) {
        super.onViewCreated(view, isFirstCreation)
        // Tracking only on the first creation stops a recreated view from sending the finish event
        // again.
        if (isFirstCreation) {
            val tournament: Tournament = view.tournament
            // requireNotNull throws if the tournament has no user position. toInt narrows the
            // value before it is passed to the tracker.
            tournamentsAnalytics.trackFinish(
                tournament.id,
                requireNotNull(tournament.userPosition).toInt()
            )
        }
    }

    override fun bindView(view: TournamentFinishFragment) {
        super.bindView(view)

        view.showBanner(tournamentFinishMapper.toBanner(view.tournament))
    }
    fun openResultsWindow(tournamentId: Long) {
        // The "results_window" string is passed to the card screen together with the id.
        val screen = TournamentCardScreen(tournamentId, "results_window")
        tabNavigationController.showScreen(screen, TabType.TOURNAMENTS)
    }

    companion object
}
