/*
 * Shows a tournament's leaderboard as a list of rows filled by the presenter through setItems. The
 * tournament id and the collapsed flag come from the arguments that newInstance writes, and they
 * are passed to the presenter once the view exists. The presenter also controls the progress
 * indicator, the error view and the show-more button. Tapping the error view asks the presenter to
 * reload, and tapping show-more asks it to open the tournament sheet.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.di.EventsGraph
import bgG99Fpem1kI4kx8sO2hq214W.LeaderboardAdapter
import bgG99Fpem1kI4kx8sO2hq214W.LeaderboardAdapterItem
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * A tournament's leaderboard rows; collapsed, it shows the top of the list and a button that opens
 * the whole leaderboard. Its presenter comes from the events graph.
 */
class TournamentLeaderboardViewFragment : NucleusFragment<TournamentLeaderboardViewPresenter>(
    R.layout.fragment_tournament_leaderboard_view,
    PresenterFactory { EventsGraph.get().tournamentLeaderboardViewPresenter() },
) {
    // Both values are resolved lazily from the arguments that newInstance writes under
    // "tournament_id" and "is_collapsed".
    private val tournamentId: Long by lazy(TournamentIdArgument(this))
    private val isCollapsed: Boolean by lazy(IsCollapsedArgument(this))
    private val adapter = LeaderboardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.leaderboard_list)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.leaderboard_show_more)!!.setOnClickListener { presenter.openTournamentSheet() }
        // The retry goes to reloadLeaderboard, not to loadLeaderboard, so the presenter reuses the
        // id and flag it already holds.
        view.findViewById<View>(R.id.leaderboard_error)!!.setOnClickListener { presenter.reloadLeaderboard() }
        super.onViewCreated(view, savedInstanceState)
        // Loading starts after the list and the listeners are ready to take the presenter's
        // callbacks.
        presenter.loadLeaderboard(tournamentId, isCollapsed)
    }

    fun showLoading() {
        requireView().findViewById<View>(R.id.leaderboard_error)!!.visibility = View.GONE
        requireView().findViewById<View>(R.id.leaderboard_progress)!!.visibility = View.VISIBLE
    }

    fun hideLoading() {
        requireView().findViewById<View>(R.id.leaderboard_progress)!!.visibility = View.GONE
    }

    // The progress indicator is hidden first, so the error never shows on top of a spinner.
    fun showError() {
        hideLoading()
        requireView().findViewById<View>(R.id.leaderboard_error)!!.visibility = View.VISIBLE
    }

    fun setItems(items: List<LeaderboardAdapterItem>) {
        adapter.submitList(items)
    }

    fun setHasMore(hasMore: Boolean) {
        // GONE rather than INVISIBLE, so the list takes up the button's space when there is
        // nothing more to show.
        requireView().findViewById<View>(R.id.leaderboard_show_more)!!.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(tournamentId: Long, isCollapsed: Boolean) = TournamentLeaderboardViewFragment().apply {
            arguments = bundleOf("tournament_id" to tournamentId, "is_collapsed" to isCollapsed)
        }
    }
}
