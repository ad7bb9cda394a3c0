/*
 * Forwards each Long it is invoked with to the fragment's onClickTournamentItem.
 */
package com.lorremex.trading.modules.tournaments.menu

internal class TournamentItemSelectHandler(
    tournamentsFragment: TournamentsMenuFragment
) : (Long) -> Unit by tournamentsFragment::onClickTournamentItem
