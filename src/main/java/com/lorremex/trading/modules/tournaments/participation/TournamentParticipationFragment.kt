package com.lorremex.trading.modules.tournaments.participation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.finish.TournamentArgumentProvider

/** The screen that a registration ends on: the tournament that the user now takes part in. */
class TournamentParticipationFragment : Fragment(R.layout.fragment_tournament_participation) {

    private val tournament: Tournament by lazy(TournamentArgumentProvider(this, ARG_TOURNAMENT, null))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tournament_participation_name)!!.text = tournament.name
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournament"

        fun newInstance(tournament: Tournament) = TournamentParticipationFragment().apply {
            arguments = bundleOf(ARG_TOURNAMENT to tournament)
        }
    }
}
