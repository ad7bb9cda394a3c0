/*
 * Hosts a leaderboard tab page. Its title comes from a string resource, and its content is a child
 * leaderboard view fragment built from the tournament id that newInstance puts in the arguments.
 */
package com.lorremex.trading.modules.tournaments.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.ktx.bindStringResource
import app.logo.addFragment
import androidx.core.os.bundleOf
import app.navigation.EditableText
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.modules.tournaments.description.leaderboard.TournamentLeaderboardViewFragment
import kotlinx.coroutines.flow.Flow

class TournamentLeaderboardFragment :
    Fragment(R.layout.fragment_container),
    TabItem {

    private val titleText: EditableText = bindStringResource(R.string.leaderboard)

    private val screenKey: Flow<String> = titleText.textState

    /**
     * This is read on first access. requireArguments throws if there are no arguments, and a
     * missing key gives 0.
     */
    private val tournamentId by lazy { requireArguments().getLong(TOURNAMENT_ID_ARG) }

    override fun observeTitle(): Flow<String> = screenKey

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the child itself, so it is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.addFragment(
                R.id.fragment_container,
                TournamentLeaderboardViewFragment.newInstance(tournamentId, false),
                "tournament_leaderboard_view_fragment"
            )
        }
    }

    companion object {
        private const val TOURNAMENT_ID_ARG = "tournament_id"

        /**
         * This is the way to create the fragment. tournamentId is read back through
         * TOURNAMENT_ID_ARG.
         */
        fun newInstance(tournamentId: Long): Fragment {
            return TournamentLeaderboardFragment().apply {
                arguments = bundleOf(TOURNAMENT_ID_ARG to tournamentId)
            }
        }
    }
}
