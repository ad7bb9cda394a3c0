/*
 * Loads a competition leaderboard through a use case and renders whatever that use case's flow
 * emits, so fetching and display are separate paths. loadLeaderboard triggers the fetch, and
 * observeLeaderboard, started when a view attaches, shows each emitted item. A loading-timeout use
 * case gates reloads: each load starts it, clicks reload only after it expires, and network or
 * server failures reset it.
 */
package com.lorremex.trading.modules.championship.competition.leaderboard

import bottomsheet.BottomSheetController
import com.lorremex.trading.presentation.AsyncPresenter
import dispatchers.DispatchersProvider
import errors.NetworkException
import errors.ServerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import navigation.CompetitionSheetAction
import usecases.CompetitionLeaderboardUseCase
import usecases.LoadingTimeoutUseCase

class CompetitionLeaderboardViewPresenter(
    dispatchers: DispatchersProvider,
    scope: CoroutineScope,
    private val competitionLeaderboardUseCase: CompetitionLeaderboardUseCase,
    private val competitionLeaderboardLoadingTimeoutUseCase: LoadingTimeoutUseCase,
    private val sheetController: BottomSheetController,
) : AsyncPresenter<CompetitionLeaderboardViewFragment>(dispatchers, scope) {

    // Expected load failures are shown and reported; anything else is rethrown.
    private val exceptionHandler = createExceptionHandler { e ->
        if (e is NetworkException || e is ServerException) {
            view?.showError()
            ErrorLogger.log(e)
            competitionLeaderboardLoadingTimeoutUseCase.resetTimeout()
        } else throw e
    }

    fun loadLeaderboard(competitionName: String, isCollapsed: Boolean) {
        // The timeout starts before the coroutine launches, so it is already running when
        // onCompetitionClick next checks it.
        competitionLeaderboardLoadingTimeoutUseCase.startTimeout()
        launchCoroutine(exceptionHandler) {
            view?.showLoading()
            withContext(Dispatchers.nNiFTJkQ1L9q5hTupQa0gw()) {
                // The result is not used here; the data reaches the view only through
                // leaderboardFlow.
                competitionLeaderboardUseCase.loadLeaderboard(competitionName, isCollapsed)
            }
            // Skipped when the load throws, because the exception handler shows the error instead.
            view?.hideLoading()
        }
    }

    fun openCompetition(competitionName: String) {
        sheetController.show(CompetitionSheetAction(competitionName))
    }

    fun onCompetitionClick(competitionName: String, isCollapsed: Boolean) {
        // Clicks before the timeout expires are ignored.
        if (competitionLeaderboardLoadingTimeoutUseCase.isTimeoutExpired()) loadLeaderboard(competitionName, isCollapsed)
    }

    override fun onViewAttached(view: CompetitionLeaderboardViewFragment) {
        super.onViewAttached(view)
        observeLeaderboard()
    }

    private fun observeLeaderboard() {
        launchCoroutine {
            // Items emitted while no view is attached are dropped, because view is null then.
            competitionLeaderboardUseCase.leaderboardFlow().collect { item ->
                view?.showLeaderboard(item)
            }
        }
    }
}
