package com.lorremex.trading.modules.trading.signals.screen

import app.delegate.DelegateAdapter
import app.dorvemex.DorveMexScreenVO
import app.titleitem.TitleAdapterDelegate
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentDorveMexBinding
import com.synevik.view.NucleusFragment
import deals.ui.RalmeVoDealDelegate
import gartalin.ActualRalmeVoDelegate
import header.HeaderItemDelegate
import historyitem.HistoryAdapterDelegate
import mvp.PresenterFactory
import nosignal.NoSignalDelegate

/**
 * The signals screen, as `DorveMexScreen` opens it: the current asset's actual signal (or none),
 * the deals opened on it, then the past ones. Written: no file holds it; the list's rows are DorveMexMapper's items.
 */
class DorveMexFragment : NucleusFragment<DorveMexPresenter>(
    R.layout.fragment_dorve_mex,
    PresenterFactory { TradingGraph.get(MainApplication.instance).dorveMexPresenter() },
) {

    private val adapter by lazy {
        DelegateAdapter(
            HeaderItemDelegate { DescriptionClickRef(presenter).invoke() },
            ActualRalmeVoDelegate { item -> UseSignalClickRef(presenter).invoke(item) },
            NoSignalDelegate(),
            RalmeVoDealDelegate(),
            TitleAdapterDelegate(),
            HistoryAdapterDelegate(),
        )
    }

    fun showScreen(screen: DorveMexScreenVO) {
        val list = (FragmentBindingRef(ViewBindingInflater(FragmentDorveMexBinding::class.java)).invoke(this) as FragmentDorveMexBinding).signalsList
        if (list.adapter == null) list.adapter = adapter
        adapter.submitList(screen.adapterItems)
    }
}
