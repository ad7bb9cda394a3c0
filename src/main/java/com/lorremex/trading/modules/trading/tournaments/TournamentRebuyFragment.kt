package com.lorremex.trading.modules.trading.tournaments

import android.view.View
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The tournament's rebuy screen that the toolbar's rebuy button opens full screen: the rebuy fee,
 * the button that buys back in and, with the real balance short of the fee, the one that opens the
 * cashier. Its presenter comes from the events graph.
 */
class TournamentRebuyFragment : NucleusFragment<TournamentRebuyPresenter>(
    R.layout.fragment_tournament_rebuy,
    PresenterFactory { EventsGraph.get().tournamentRebuyPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tournament_rebuy_button)!!.setOnClickListener { presenter.rebuy() }
        view.findViewById<View>(R.id.tournament_rebuy_deposit)!!.setOnClickListener { presenter.openTraderRoom() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun setRebuyFee(fee: String) {
        requireView().findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text = getString(R.string.tournament_rebuy_fee, fee)
    }

    fun setEnoughBalance(enoughBalance: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_button)!!.isEnabled = enoughBalance
    }

    fun showDeposit(show: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_deposit)!!.isVisible = show
    }

    /** The progress shows while the rebuy request runs. */
    fun setLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_progress)!!.isVisible = loading
    }

    /** The cashier button stays disabled while the cashier opens. */
    fun setBusy(busy: Boolean) {
        requireView().findViewById<View>(R.id.tournament_rebuy_deposit)!!.isEnabled = !busy
    }

    /** The backend's message, or the generic one when there is none. */
    fun showError(message: String?) {
        requireView().findViewById<TextView>(R.id.tournament_rebuy_error)!!.apply {
            text = message ?: getString(R.string.err_generic)
            isVisible = true
        }
    }
}
