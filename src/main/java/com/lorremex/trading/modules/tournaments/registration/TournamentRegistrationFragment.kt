/*
 * Shows a tournament's registration sheet from a TournamentRegistrationVO that the presenter
 * prepares, and sends the register button's taps back to it. The tournament comes from the
 * fragment's arguments: newInstance writes it, and it is read back lazily through getTournament,
 * which the presenter calls on the view. Progress, error and content are separate views that the
 * presenter switches through the view interface.
 */
package com.lorremex.trading.modules.tournaments.registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.finish.TournamentArgumentProvider
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import tournament.adapters.into
import tournament.registration.TournamentRegistrationVO
import tournament.registration.TournamentRegistrationView

/**
 * The registration sheet of a tournament: its banner, fee and the button that registers or, with
 * the real balance short of the fee, opens the cashier. Its presenter comes from the events graph.
 */
class TournamentRegistrationFragment : NucleusFragment<TournamentRegistrationPresenter>(
    R.layout.fragment_tournament_registration,
    PresenterFactory { EventsGraph.get().tournamentRegistrationPresenter() },
), TournamentRegistrationView {

    // Read from the arguments on first access and kept after that; the provider gets the same key
    // that newInstance writes under.
    private val tournamentArgument: Tournament by lazy(TournamentArgumentProvider(this, ARG_TOURNAMENT, null))

    override fun getTournament(): Tournament = tournamentArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the button is wired before the base class's own view
        // setup runs.
        view.findViewById<View>(R.id.tournament_registration_button)!!.setOnClickListener { presenter.onRegisterClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showRegistration(vo: TournamentRegistrationVO) {
        val view = requireView()
        vo.icon.into(view.findViewById<ImageView>(R.id.tournament_registration_icon)!!)
        view.findViewById<TextView>(R.id.tournament_registration_header)!!.text = vo.header
        view.findViewById<TextView>(R.id.tournament_registration_description)!!.apply {
            text = vo.description
            // The text is set either way; only the visibility follows the flag.
            isVisible = vo.isDescriptionVisible
        }
        view.findViewById<Button>(R.id.tournament_registration_button)!!.text = vo.buttonText
    }

    override fun showProgress() {
        // A new attempt clears any earlier error before the progress appears; hideProgress leaves
        // the error as it is.
        requireView().findViewById<View>(R.id.tournament_registration_error)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournament_registration_progress)!!.isVisible = true
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.tournament_registration_progress)!!.isVisible = false
    }

    override fun showError(message: String) {
        requireView().findViewById<TextView>(R.id.tournament_registration_error)!!.apply {
            text = message
            isVisible = true
        }
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournament"

        fun newInstance(tournament: Tournament) = TournamentRegistrationFragment().apply {
            // bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable,
            // and throws IllegalArgumentException for any other.
            arguments = bundleOf(ARG_TOURNAMENT to tournament)
        }
    }
}
