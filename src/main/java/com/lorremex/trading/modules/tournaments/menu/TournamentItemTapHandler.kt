/*
 * Forwards each Long it is invoked with to the fragment's onClickTournamentItem.
 */
package com.lorremex.trading.modules.tournaments.menu

internal class TournamentItemTapHandler(
    menuFragment: TournamentsMenuFragment
) : (Long) -> Unit by menuFragment::onClickTournamentItem
