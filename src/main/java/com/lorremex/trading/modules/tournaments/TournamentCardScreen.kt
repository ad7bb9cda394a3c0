/*
 * Describes the tournament card destination, passing its tournament id, opening source and
 * upcoming-tournaments flag unchanged to TournamentCardFragment.newInstance whenever a fragment is
 * built.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.tournaments.card.TournamentCardFragment

class TournamentCardScreen(private val tournamentId: Long,
                           private val openFrom: String,
                           private val isUpcomingTournamentsAvailable: Boolean = true)
    : FragmentScreen() {

    override val tag: String get() = "tournament_card_fragment"

    override fun createFragment(): Fragment =
        TournamentCardFragment.newInstance(
            tournamentId = tournamentId, openFrom = openFrom, isUpcomingTournamentsAvailable = isUpcomingTournamentsAvailable)

    companion object
}
