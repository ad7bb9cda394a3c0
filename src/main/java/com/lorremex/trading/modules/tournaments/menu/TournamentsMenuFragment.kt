/*
 * Shows the tournaments tab as a list, with progress, error and empty views. The presenter drives
 * it through showLoading, showError and showItems, and a row tap goes back to the presenter via
 * onClickTournamentItem. Tapping the error view asks the presenter to load the list again.
 */
package com.lorremex.trading.modules.tournaments.menu

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import tournament.adapters.TournamentsAdapter
import tournament.items.TournamentItem

/** The tournaments tab's list. Its presenter comes from the events graph. */
class TournamentsMenuFragment : NucleusFragment<TournamentsMenuPresenter>(
    R.layout.fragment_tournaments_menu,
    PresenterFactory { EventsGraph.get().tournamentsMenuPresenter() },
) {
    // Row taps are routed through this click handler to the fragment.
    private val adapter = TournamentsAdapter(TournamentItemClickHandler(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.tournaments_list)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The retry reruns the same load that the presenter starts each time the view is bound.
        view.findViewById<View>(R.id.tournaments_error)!!.setOnClickListener { presenter.loadTournaments() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun onClickTournamentItem(tournamentId: Long) {
        presenter.onTournamentClicked(tournamentId)
    }

    // Only the error is hidden. Any list already shown stays visible while the new load runs.
    fun showLoading() {
        requireView().findViewById<View>(R.id.tournaments_error)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournaments_progress)!!.isVisible = true
    }

    fun showError() {
        requireView().findViewById<View>(R.id.tournaments_progress)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournaments_error)!!.isVisible = true
    }

    fun showItems(items: List<TournamentItem>) {
        requireView().findViewById<View>(R.id.tournaments_progress)!!.isVisible = false
        // The empty view shows only when the list has no items. The list is still submitted, so
        // rows from before are cleared.
        requireView().findViewById<View>(R.id.tournaments_empty)!!.isVisible = items.isEmpty()
        adapter.submitList(items)
    }
}
