package com.lorremex.trading.modules.trading.signals.unavailable

import androidx.annotation.StringRes
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentDorveMexUnavailableBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The signals' unavailable sheet over the trading screen: why the signals can't be used in the
 * current trading state. Written: no file holds it; its view method is the one its presenter calls.
 */
class DorveMexUnavailableFragment : NucleusFragment<DorveMexUnavailablePresenter>(
    R.layout.fragment_dorve_mex_unavailable,
    PresenterFactory { TradingGraph.get(MainApplication.instance).dorveMexUnavailablePresenter() },
) {

    fun showUnavailableState(@StringRes text: Int) {
        val binding = UnavailableFragmentBindingRef(ViewBindingInflater(FragmentDorveMexUnavailableBinding::class.java)).invoke(this) as FragmentDorveMexUnavailableBinding
        binding.signalsUnavailableText.setText(text)
    }
}
