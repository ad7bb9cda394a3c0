package com.lorremex.trading.modules.balance.zero

import android.os.Bundle
import android.view.View
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentZeroBalanceTutorialBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The zero-balance tutorial: how to keep funds from running out, with "learn more" (the web
 * landing) and the deposit (the cashier). Written because no file holds it: its presenter and
 * binding name it.
 */
class ZeroBalanceTutorialFragment : NucleusFragment<ZeroBalanceTutorialPresenter>(
    R.layout.fragment_zero_balance_tutorial,
    PresenterFactory { MoneyGraph.get().zeroBalanceTutorialPresenter() },
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentZeroBalanceTutorialBinding.bind(view).alertModalView.apply {
            setTitle(getString(R.string.zero_balance_tutorial_title))
            setSubTitle(getString(R.string.zero_balance_tutorial_text))
            positiveButton.text = getString(R.string.zero_balance_tutorial_learn_more)
            negativeButton.text = getString(R.string.zero_balance_tutorial_deposit)
            positiveButton.setOnClickListener { presenter.onLearnMoreClicked() }
            negativeButton.setOnClickListener { presenter.onDismissClicked() }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
