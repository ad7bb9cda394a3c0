/*
 * Forwards each Long it is invoked with to the fragment's onClickTournamentItem.
 */
package com.lorremex.trading.modules.tournaments.menu

internal class TournamentItemClickHandler(fragment: TournamentsMenuFragment) : (Long) -> Unit by fragment::onClickTournamentItem
