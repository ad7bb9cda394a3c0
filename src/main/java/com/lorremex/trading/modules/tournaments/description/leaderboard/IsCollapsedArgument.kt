/*
 * Gives the fragment's "is_collapsed" argument on demand, read afresh from its arguments at each
 * call.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

internal class IsCollapsedArgument(private val fragment: TournamentLeaderboardViewFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        // Throws if the fragment has no arguments; a missing key yields false.
        return fragment.requireArguments().getBoolean("is_collapsed")
    }
}
