/*
 * Shows the full-screen result of a tournament: a title, a place and a prize, filled by the
 * presenter through showBanner. The tournament is passed in the fragment arguments by newInstance.
 * Both buttons leave full screen; the results button then also opens the results window for this
 * tournament.
 */
package com.lorremex.trading.modules.tournaments.finish

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.synevik.view.NucleusFragment
import mappers.TournamentFinishBanner
import mvp.PresenterFactory

/** The fullscreen result of a tournament that the user played and that ended. Its presenter comes from the events graph. */
class TournamentFinishFragment : NucleusFragment<TournamentFinishPresenter>(
    R.layout.fragment_tournament_finish,
    PresenterFactory { EventsGraph.get().tournamentFinishPresenter() },
) {
    // Read lazily from the arguments. bundleOf accepts a Tournament only if it is Parcelable or
    // Serializable, and throws otherwise.
    val tournament: Tournament by lazy(TournamentArgumentProvider(this, ARG_TOURNAMENT, null))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tournament_finish_close)!!.setOnClickListener { presenter.exitFullscreen() }
        view.findViewById<View>(R.id.tournament_finish_results)!!.setOnClickListener {
            // Full screen is left first, so the results window opens over the screen that was
            // underneath.
            presenter.exitFullscreen()
            presenter.openResultsWindow(tournament.id)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showBanner(banner: TournamentFinishBanner) {
        requireView().findViewById<TextView>(R.id.tournament_finish_title)!!.text = banner.title
        requireView().findViewById<TextView>(R.id.tournament_finish_place)!!.text = banner.place
        requireView().findViewById<TextView>(R.id.tournament_finish_prize)!!.text = banner.prize
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournament"

        fun newInstance(tournament: Tournament) = TournamentFinishFragment().apply {
            arguments = bundleOf(ARG_TOURNAMENT to tournament)
        }
    }
}
