/*
 * Describes the tournament registration destination: the Tournament given at construction is
 * passed to TournamentRegistrationFragment.newInstance each time createFragment builds a fragment,
 * under a fixed tag.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.registration.TournamentRegistrationFragment

class TournamentRegistrationScreen(private val tournament: Tournament) : FragmentScreen() {

    override val tag: String get() = "tournament_registration_fragment"

    override fun createFragment(): Fragment = TournamentRegistrationFragment.newInstance(tournament)
}
