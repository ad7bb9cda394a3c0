package com.lorremex.trading.modules.profile.deletion.money

import android.os.Bundle
import android.view.View
import app.account.di.AccountGraph
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentMoneyLeftBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Written because no file holds it: before the profile is deleted, tells the user what is left on
 * the real account. The positive button opens the cashier to withdraw it, the negative one goes on
 * to the deletion form, both through [MoneyLeftPresenter].
 */
class MoneyLeftFragment : NucleusFragment<MoneyLeftPresenter>(
    R.layout.fragment_money_left,
    PresenterFactory { AccountGraph.get().moneyLeftPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val alert = (MoneyLeftFragmentBinder(ViewBindingInflater(FragmentMoneyLeftBinding::class.java))(this) as FragmentMoneyLeftBinding).alertModalView
        alert.setTitle(getString(R.string.money_left_title))
        alert.setSubTitle(presenter.getBalanceText())
        alert.positiveButton.text = getString(R.string.money_left_withdraw)
        alert.negativeButton.text = getString(R.string.money_left_delete_anyway)
        alert.positiveButton.setOnClickListener { presenter.openCashier() }
        alert.negativeButton.setOnClickListener { presenter.openTabNavigation() }
        super.onViewCreated(view, savedInstanceState)
    }
}
