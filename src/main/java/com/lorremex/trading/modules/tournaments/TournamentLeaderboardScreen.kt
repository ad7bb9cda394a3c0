/*
 * Describes the tournament leaderboard destination, which needs only a tournament id;
 * createFragment forwards that id to TournamentLeaderboardFragment.newInstance, and the tag is a
 * fixed string.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.tournaments.leaderboard.TournamentLeaderboardFragment

class TournamentLeaderboardScreen(private val tournamentId: Long)
    : FragmentScreen() {

    override val tag: String get() = "tournament_leaderboard_fragment"

    override fun createFragment(): Fragment = TournamentLeaderboardFragment.newInstance(tournamentId)
}
