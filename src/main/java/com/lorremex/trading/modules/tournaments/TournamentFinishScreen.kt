/*
 * Describes the tournament finish destination: it keeps the Tournament it was built with and, on
 * each createFragment call, passes it to TournamentFinishFragment.newInstance.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.finish.TournamentFinishFragment

class TournamentFinishScreen(private val tournament: Tournament) : FragmentScreen() {

    override val tag: String get() = "tournament_finish_fragment"

    override fun createFragment(): Fragment = TournamentFinishFragment.newInstance(tournament)
}
