/*
 * Describes the tournament participation destination: the Tournament given at construction is
 * passed to TournamentParticipationFragment.newInstance each time createFragment builds a
 * fragment, under a fixed tag.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.participation.TournamentParticipationFragment

class TournamentParticipationScreen(private val tournament: Tournament) : FragmentScreen() {

    override val tag: String get() = "tournament_participation_fragment"

    override fun createFragment(): Fragment = TournamentParticipationFragment.newInstance(tournament)
}
