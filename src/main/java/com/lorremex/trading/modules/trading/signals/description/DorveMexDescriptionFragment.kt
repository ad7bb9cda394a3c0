/*
 * Builds the description list once per view from the screen that the view model returns at view
 * creation, and wires the single action button to that same screen's action type. One delegate
 * adapter mixes image, text and numbered-label rows. The button reads the screen captured here, so
 * a later change in the view model reaches it only when the view is made again.
 */
package com.lorremex.trading.modules.trading.signals.description

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.delegate.DelegateAdapter
import app.images.ImageAdapterDelegate
import app.midefen.DescriptionAction
import app.midefen.DorveMexItemDecoration
import app.textitem.TextItemDelegate
import app.trading.DorveMexScreen
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import kotlinx.coroutines.launch
import numberedlabel.NumberedLabelDelegate

/**
 * The signals' description, as `DorveMexDescriptionScreen` opens it: the picture, the title and the
 * numbered rules, and the button that DorveMexViewModel's screen names (the cashier for a user
 * below VIP, the signals once the rules are read). Written: no file holds it.
 */
class DorveMexDescriptionFragment : Fragment(R.layout.fragment_dorve_mex_description) {

    /**
     * Resolved from the trading graph on first use, which here is onViewCreated.
     */
    private val viewModel by lazy { TradingGraph.get(MainApplication.instance).dorveMexViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = viewModel.descriptionScreen()
        val list = view.findViewById<RecyclerView>(R.id.descriptionList)!!
        list.addItemDecoration(DorveMexItemDecoration(view.context))
        // Items are submitted once; nothing updates this list again for the life of the view.
        list.adapter = DelegateAdapter(ImageAdapterDelegate(), TextItemDelegate(), NumberedLabelDelegate()).apply { submitList(screen.adapterItems) }
        val button = view.findViewById<TextView>(R.id.descriptionActionButton)!!
        button.visibility = if (screen.isButtonVisible) View.VISIBLE else View.GONE
        // A null text resource leaves the layout's own text on the button.
        screen.buttonTextRes?.let(button::setText)
        button.setOnClickListener {
            when (screen.actionType) {
                // The cashier call suspends, so it runs in the view's lifecycle scope and is
                // cancelled when that view is destroyed.
                DescriptionAction.START_CASHIER -> viewLifecycleOwner.lifecycleScope.launch { viewModel.showUpgradeToVipCashier() }
                DescriptionAction.START_SIGNALS_SCREEN -> {
                    // The view model hears that the screen was shown before the sheet swaps to the
                    // signals screen.
                    viewModel.onScreenShown()
                    TradingGraph.get(MainApplication.instance).sheetController.replaceScreen(DorveMexScreen())
                }
                // The click does nothing here, even if the button is visible.
                DescriptionAction.NO_ACTION -> Unit
            }
        }
    }
}
