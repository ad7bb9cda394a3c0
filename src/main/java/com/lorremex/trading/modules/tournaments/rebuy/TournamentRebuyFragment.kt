package com.lorremex.trading.modules.tournaments.rebuy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import app.fragment.ktx.onFragmentCreate
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Written because no file holds it: the tournament's rebuy screen that [TournamentRebuyPresenter]
 * drives (the toolbar's rebuy opens it full screen through `TournamentRebuyFragmentFactory`): the
 * rebuy fee, the rebuy button and, with the real balance short of the fee, the deposit banner that
 * opens the cashier. Its presenter comes from the events graph.
 */
class TournamentRebuyFragment : NucleusFragment<TournamentRebuyPresenter>(
    R.layout.fragment_tournament_rebuy,
    PresenterFactory { EventsGraph.get().tournamentRebuyPresenter() },
) {

    init {
        onFragmentCreate(TournamentRebuyAxisZReference(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tournament_rebuy_button)!!.setOnClickListener { presenter.refreshTournament() }
        view.findViewById<View>(R.id.tournament_rebuy_deposit)!!.setOnClickListener { presenter.openRebuyBanner() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun setFeeText(fee: String) {
        requireView().findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text = getString(R.string.tournament_rebuy_fee, fee)
    }

    fun setRebuyAvailable(available: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_button)!!.isEnabled = available
    }

    fun setInsufficientFunds(insufficient: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_deposit)!!.isVisible = insufficient
    }

    /** The presenter hands false as the rebuy starts and true again after it failed: the progress shows in between. */
    fun setLoading(idle: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_progress)!!.isVisible = !idle
        requireView().findViewById<View>(R.id.tournament_rebuy_button)!!.isClickable = idle
    }

    /** The deposit banner stays disabled while the cashier opens. */
    fun setBannerLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_deposit)!!.isEnabled = !loading
    }

    /** The backend's message, or the generic one when there is none. */
    fun showError(message: String?) {
        requireView().findViewById<TextView>(R.id.tournament_rebuy_error)!!.apply {
            text = message ?: getString(R.string.err_generic)
            isVisible = true
        }
    }
}
