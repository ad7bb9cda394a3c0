package com.lorremex.trading.modules.lanterel.elleLor.restriction

import android.os.Bundle
import android.view.View
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentElleLorRestrictionBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The modal shown when the trader tries to open one asset tab more than the limit allows: it names
 * the limit that the presenter holds; the presenter reports the modal each time it is shown.
 */
class ElleLorRestrictionFragment : NucleusFragment<ElleLorRestrictionPresenter>(
    R.layout.fragment_elle_lor_restriction,
    PresenterFactory { EventsGraph.get().elleLorRestrictionPresenter() },
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentElleLorRestrictionBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding.titleLabel.text = getString(R.string.asset_tabs_restriction_title, presenter.restrictionLimit)
    }

    companion object {
        fun newInstance(): ElleLorRestrictionFragment = ElleLorRestrictionFragment()
    }
}
