/*
 * Fills the cashier's blocked notice. The fragment holds its title and description views only
 * while its view exists, and its presenter, from the money graph, pushes each message through
 * showMessage.
 */
package com.lorremex.trading.modules.brironia.blocked

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.money.di.MoneyGraph
import cashier.blocking.BlockedMessage
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The cashier's blocked state: the presenter shows the message at once and again with the
 * support email once the contacts are loaded.
 */
class CashierBlockedFragment : NucleusFragment<CashierBlockedPresenter>(
    R.layout.fragment_cashier_blocked,
    PresenterFactory { MoneyGraph.get().cashierBlockedPresenter() },
) {
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    // The views are found before super.onViewCreated, so a message pushed during that call already
    // has views to fill.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.cashierBlockedTitle)
        descriptionView = view.findViewById(R.id.cashierBlockedDescription)
        super.onViewCreated(view, savedInstanceState)
    }

    // Clearing the references after the view is gone means a later message is dropped instead of
    // being written to dead views.
    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
        descriptionView = null
    }

    fun showMessage(message: BlockedMessage) {
        titleView?.text = message.title
        descriptionView?.text = message.description
    }

    companion object {
        fun newInstance(): CashierBlockedFragment = CashierBlockedFragment()
    }
}
