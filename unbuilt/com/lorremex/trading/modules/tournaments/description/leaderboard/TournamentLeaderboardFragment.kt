/*
 * Hosts the tournament leaderboard screen. newInstance stores the tournament id in the arguments,
 * and onViewCreated puts a non-collapsed TournamentLeaderboardViewFragment with that id into the
 * leaderboard container. The title comes from a string resource and is exposed as a Flow for
 * FragmentContract.ViewProvider.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.utils.fragment.FragmentExt
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import app.logo.replaceFragment

class TournamentLeaderboardFragment :
    Fragment(R.layout.fragment_tournament_leaderboard),
    FragmentContract.ViewProvider {
    private val titleDelegate = FragmentExt.bindTitle(this, R.string.leaderboard)

    /**
     * Read once on first access; arguments must have been set, as newInstance does, or
     * requireArguments throws.
     */
    private val tournamentId: Long by lazy {
        requireArguments().getLong("tournament_id")
    }


    companion object {
        fun newInstance(tournamentId: Long): Fragment {
            return TournamentLeaderboardFragment().apply {
                arguments = bundleOf(
                    "tournament_id" to tournamentId
                )
            }
        }
    }

    override val titleFlow: g5E0V083wXFXqSx18Mpt<String?> =
        titleDelegate.asFlow()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // On restore the child fragment manager brings back the existing child, so it is added
        // only on first creation and a restored child is not replaced.
        if (savedInstanceState == null) {
            childFragmentManager.replaceFragment(
                containerId = R.id.leaderboardContainer,
                fragment = TournamentLeaderboardViewFragment.newInstance(
                    tournamentId = tournamentId,
                    isCollapsed = false
                ),
                tag = "tournament_leaderboard_view_fragment"
            )
        }
    }
}
