/*
 * Gives the fragment's "tournament_id" argument on demand, read from its arguments at each call.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

internal class TournamentIdArgument(private val fragment: TournamentLeaderboardViewFragment) :
    () -> Long {
    override fun invoke(): Long {
        // A missing key yields 0 rather than failing.
        return fragment.requireArguments().getLong("tournament_id")
    }
}
