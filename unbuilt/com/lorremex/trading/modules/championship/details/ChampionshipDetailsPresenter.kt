/*
 * Presenter for a championship details screen that loads competitions and hands them to its
 * fragment. Attaching a view or pressing retry shows loading, refreshes competitions, then shows
 * either an empty state or a header followed by each emitted competitions value. Click handlers
 * record analytics and navigate through the tab controller or landing launcher. Connection and
 * server failures reach the shared handler below.
 */
package com.lorremex.trading.modules.championship.details

import app.remote.api.TabNavigationController
import landing.ChampionshipLandingLauncher
import dispatchers.DispatchersProvider
import logging.ErrorLogger
import errors.ConnectionException
import errors.ServerException
import android.os.Bundle
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.modules.loadable.content.LoadableContentPresenter
import com.lorremex.trading.presentation.AsyncPresenter
import competition.CompetitionDestination
import competition.CompetitionInteractor
import kotlinx.coroutines.CoroutineScope
import championship.ChampionshipDetailsInteractor
import championship.CompetitionsVO
import usecases.UnexploredCompetitionsUseCase

class ChampionshipDetailsPresenter(
    dispatchers: DispatchersProvider,
    scope: CoroutineScope,
    private val appAnalytics: AppAnalytics,
    private val tabNavigationController: TabNavigationController,
    private val championshipLandingLauncher: ChampionshipLandingLauncher,
    private val championshipDetailsInteractor: ChampionshipDetailsInteractor,
    private val competitionInteractor: CompetitionInteractor,
    private val unexploredCompetitionsUseCase: UnexploredCompetitionsUseCase
) : LoadableContentPresenter<ChampionshipDetailsFragment>(dispatchers, scope) {

    // Connection and server failures are reported and shown; anything else is rethrown.
    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ConnectionException,
            is ServerException -> {
                appAnalytics.trackError()
                view?.showError()
                ErrorLogger.log(throwable)
            }
            else -> throw throwable
        }
    }

    /**
     * Both view attachment and retry go through here, so each fetch starts with the loading
     * indicator visible.
     */
    private fun reloadData() {
        view?.showLoading()

        loadDetails()
    }

    private fun setCompetitionsVO(competitionsVO: CompetitionsVO) {
        // Runs for every value the flow emits, so each update hides loading and replaces the shown
        // competitions.
        view?.hideLoading()
        view?.showCompetitions(competitionsVO)
    }

    fun onSeeAllClicked() {
        appAnalytics.trackSeeAll()
        championshipLandingLauncher.openLanding()
    }

    fun onCompetitionClicked(competitionName: String) {
        tabNavigationController.navigate(CompetitionDestination(competitionName))
    }

    fun onOpenMainClicked() {
        appAnalytics.trackClick("main")
        championshipLandingLauncher.openMain()
    }

    fun onRetryClicked() {
        appAnalytics.trackRetry()
        reloadData()
    }

    override fun onStart() {
        // Unexplored competitions are requested only when the state reports that loading is
        // needed, and before the base start logic runs.
        if (state.needsLoading()) {
            unexploredCompetitionsUseCase.load()
        }

        super.onStart()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // A null bundle means a fresh creation rather than a restore, so the open event is not
        // tracked again after recreation.
        if (savedState == null) appAnalytics.trackOpen()
    }

    override fun onViewAttached(view: ChampionshipDetailsFragment) {
        super.onViewAttached(view)
        reloadData()
    }

    private fun loadDetails() {
        launchAsync(exceptionHandler = exceptionHandler) {
            // Refresh comes first so the emptiness check below reads refreshed data.
            competitionInteractor.refresh()

            if (competitionInteractor.hasCompetitions().not()) {
                view?.showEmpty()
                // Returning here skips both the header and the flow subscription.
                return@launchAsync
            }

            view?.showHeader(championshipDetailsInteractor.getHeader())
            // Collecting suspends this coroutine for as long as the flow keeps emitting.
            championshipDetailsInteractor.loadCompetitionsFlow().collect { competitions ->
                setCompetitionsVO(competitions)
            }
        }
    }
}
