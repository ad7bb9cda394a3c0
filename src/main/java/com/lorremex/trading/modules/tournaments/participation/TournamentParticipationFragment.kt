/*
 * Shows the screen a registration ends on, with the tournament's name, a status, a prize text and
 * a participate button. The name comes straight from the Tournament in the arguments. The
 * presenter fills in the rest through setStatus, setPrizeText and setButtonText, and switches the
 * button between a disabled timer state and an enabled open state. Taps on the button go to the
 * presenter's onParticipateClick, and errors show as short toasts.
 */
package com.lorremex.trading.modules.tournaments.participation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.description.participation.ParticipationInTournamentPresenter
import com.lorremex.trading.modules.tournaments.finish.TournamentArgumentProvider
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The screen that a registration ends on: the tournament that the user now takes part in, its
 * prize, and a button that starts trading in it (a countdown until it starts). Its presenter comes
 * from the events graph.
 */
internal class TournamentParticipationFragment : NucleusFragment<ParticipationInTournamentPresenter>(
    R.layout.fragment_tournament_participation,
    PresenterFactory { EventsGraph.get().tournamentParticipationPresenter() },
) {
    // Read lazily from the arguments that newInstance writes. The first use is in onViewCreated.
    val tournament: Tournament by lazy(TournamentArgumentProvider(this, ARG_TOURNAMENT, null))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The name is set once, from the argument. Every other text comes from the presenter.
        view.findViewById<TextView>(R.id.tournament_participation_name)!!.text = tournament.name
        view.findViewById<View>(R.id.tournament_participation_button)!!.setOnClickListener { presenter.onParticipateClick() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun setStatus(status: String) {
        requireView().findViewById<TextView>(R.id.tournament_participation_status)!!.text = status
    }

    fun setPrizeText(text: String) {
        requireView().findViewById<TextView>(R.id.tournament_participation_prize)!!.text = text
    }

    fun setButtonText(text: String) {
        requireView().findViewById<Button>(R.id.tournament_participation_button)!!.text = text
    }

    /** Before the start: the button counts down and starts nothing. */
    fun showTimerState() {
        // Only the enabled flag changes here. The button stays as visible as it was, while its
        // text can still be updated by setButtonText.
        requireView().findViewById<Button>(R.id.tournament_participation_button)!!.isEnabled = false
    }

    // The button is made visible as well as enabled, so the open state shows it even if it had
    // been hidden.
    fun showOpenState() {
        requireView().findViewById<Button>(R.id.tournament_participation_button)!!.apply {
            isEnabled = true
            isVisible = true
        }
    }

    // The message is a string resource id, and the toast shows it for the short duration.
    fun showError(messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournament"

        /**
         * The return type is the plain Fragment type, so callers never see this internal class.
         */
        fun newInstance(tournament: Tournament): androidx.fragment.app.Fragment = TournamentParticipationFragment().apply {
            arguments = bundleOf(ARG_TOURNAMENT to tournament)
        }
    }
}
