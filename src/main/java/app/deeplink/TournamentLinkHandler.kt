/*
 * Deeplink handler that opens a tournament card for the link's id, or otherwise falls back to
 * tournament navigation. handle parses the id, openTournament gates on isTournamentAvailable, and
 * openFallback covers missing, non-numeric or unavailable ids. The availability check selects the
 * tournament in the shared selection object before reading back its tournament property, so that
 * order must hold.
 */
package app.deeplink

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentSelection
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.modules.tournaments.TournamentsMenuFragmentFactory

class TournamentLinkHandler(
    private val tournamentRepository: TournamentSelection,
    private val tabNavigationController: TabNavigationController,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
    private val tournamentsAvailabilityUseCase: TournamentAvailabilityChecker
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean = tournamentsAvailabilityUseCase.isAvailable()

    override suspend fun handle(parsedLink: ParsedLink) {
        // A missing id or one like "abc" gives null from toLongOrNull, so the fallback runs, while
        // "42" goes to openTournament(42).
        parsedLink.parameters["id"]?.toLongOrNull()
            ?.let { tournamentId -> openTournament(tournamentId) }
            ?: openFallback()
    }

    private suspend fun openTournament(id: Long) {
        if (isTournamentAvailable(id)) {
            // The screen is tagged with "deeplink" as its second argument and shown under the
            // TOURNAMENTS tab.
            val screen = TournamentCardScreen(id, "deeplink")
            tabNavigationController.showScreen(screen, TabType.TOURNAMENTS)
        } else {
            openFallback()
        }
    }

    private fun openFallback() {
        // If the tournaments tab is active, just select it; otherwise show the tournaments menu
        // screen under the ACCOUNT tab.
        if (tabNavigationController.isTabActive(TabType.TOURNAMENTS)) {
            tabNavigationController.selectTab(TabType.TOURNAMENTS)
        } else {
            tabNavigationController.showScreen(
                TournamentsMenuFragmentFactory(),
                TabType.ACCOUNT
            )
        }
    }

    private suspend fun isTournamentAvailable(id: Long): Boolean {
        // An exception from selecting, reading or the clickable check, or a null tournament,
        // yields false instead of propagating.
        return runCatching { tournamentRepository.selectTournament(id) }
            .map {
                val tournament = runCatching { tournamentRepository.tournament }.getOrNull()

                runCatching {
                    tournament?.let {
                        tournamentTimelineStatusHelper.isClickable(it)
                    } ?: false
                }.getOrDefault(false)
            }
            .getOrDefault(false)
    }

    companion object
}
