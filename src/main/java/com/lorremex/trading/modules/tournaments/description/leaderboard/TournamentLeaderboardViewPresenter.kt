/*
 * Presenter for a tournament leaderboard fragment. loadLeaderboard stores the tournament id and
 * collapse flag, then runs the use case's load on the IO dispatcher; its return value is unused,
 * and items reach the view through the observeItems flow subscribed in bindView. Reload, the sheet
 * opener and onDropView all act on the stored id, so none of them does anything before
 * loadLeaderboard has run.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

import app.sheet.SheetController
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.tournaments.TournamentLeaderboardScreen as SheetArgs
import bgG99Fpem1kI4kx8sO2hq214W.LeaderboardAdapterItem as LeaderboardItem
import com.lorremex.trading.presentation.AsyncPresenter
import usecases.LeaderboardUseCase
import diagnostics.Diagnostics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TournamentLeaderboardViewPresenter(
    coroutineScopeFactory: ScreenScope,
    private val leaderboardUseCase: LeaderboardUseCase,
    private val sheetController: SheetController
) : AsyncPresenter<TournamentLeaderboardViewFragment>(coroutineScopeFactory) {
    private var selectedTournamentId: Long? = null
    // Only API and network failures are shown to the user; anything else is rethrown.
    private val exceptionHandler = createExceptionHandler { t ->
        when (t) {
            is ApiErrorException, is RequestException -> {
                view?.showError()
            }
            else -> throw t
        }

        // Reached only for API and request errors, because any other throwable is rethrown first.
        Diagnostics.log(t)
    }
    /**
     * Read each time items arrive, so a later loadLeaderboard call also changes how
     * already-observed items are shown.
     */
    private var isCollapsed = true

    override fun onDropView() {
        // Cancels the load for the last id passed to loadLeaderboard.
        selectedTournamentId?.let {
            leaderboardUseCase.cancelLeaderboardLoad(it)
        }

        super.onDropView()
    }

    fun openTournamentSheet() {
        selectedTournamentId?.let {
            sheetController.showScreen(SheetArgs(it))
        }
    }

    fun loadLeaderboard(tournamentId: Long, isCollapsed: Boolean) {
        selectedTournamentId = tournamentId
        this.isCollapsed = isCollapsed

        launchJob(exceptionHandler) {
            view?.showLoading()
            withContext(Dispatchers.IO) {
                leaderboardUseCase.loadItems(tournamentId)
            }
            // Skipped if loadItems throws; the handler then shows the error instead.
            view?.hideLoading()
        }
    }

    override fun bindView(view: TournamentLeaderboardViewFragment) {
        super.bindView(view)

        observeLeaderboardItems()
    }

    fun reloadLeaderboard() {
        selectedTournamentId?.let {
            loadLeaderboard(it, isCollapsed)
        }
    }

    private fun observeLeaderboardItems() {
        launchJob {
            leaderboardUseCase.observeItems()
                .collect { items ->
                    setLeaderboardAdapterItems(items)
                }
        }
    }

    private fun setLeaderboardAdapterItems(adapterItems: List<LeaderboardItem>) {
        var processedItems = adapterItems

        if (isCollapsed) {
            processedItems = leaderboardUseCase.collapseItems(processedItems)
        }

        view?.setItems(processedItems)
        // For example, 20 items collapsed to 5 gives true; when not collapsed the sizes match and
        // it gives false.
        view?.setHasMore(adapterItems.size > processedItems.size)
    }

    fun getSelectedTournamentId(): Long? {
        return selectedTournamentId
    }

    /**
     * Only tells the use case; selectedTournamentId stays unchanged and nothing is loaded.
     */
    fun selectTournament(tournamentId: Long) {
        leaderboardUseCase.setSelectedTournament(tournamentId)
    }
}
