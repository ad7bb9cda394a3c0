package com.lorremex.trading.modules.trading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentNotEnoughMoneyBinding
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import quadenex.AppComponent

/**
 * The real account's balance is below the deal's amount: offers the cashier, and closes once the
 * balance covers [requiredMoney] or a deposit succeeds. Written because no file holds it: the view
 * methods that [NotEnoughMoneyPresenter] calls.
 */
class NotEnoughMoneyFragment : ViewBindingFragment<NotEnoughMoneyPresenter, Unit, FragmentNotEnoughMoneyBinding>() {

    override val bind: (Fragment) -> FragmentNotEnoughMoneyBinding = { fragment ->
        BindingFunction(ViewBindingInflater(FragmentNotEnoughMoneyBinding::class.java)).invoke(fragment) as FragmentNotEnoughMoneyBinding
    }
    override val presenter by fragmentPresenter<NotEnoughMoneyPresenter>()

    /** The amount in cents that the deal needs on the real account. */
    val requiredMoney: Long
        get() = requireArguments().getLong(ARG_REQUIRED_MONEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotEnoughMoneyClosableTransitions(this).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.depositButton.setOnClickListener { presenter.launchNoFundsCashier() }
    }

    fun setLoading(isLoading: Boolean) {
        binding.depositButton.setLoadingState(isLoading)
    }

    fun closeScreen() {
        AppComponent.getInstance().navigationRouter.goBack()
    }

    companion object {
        private const val ARG_REQUIRED_MONEY = "required_money"

        fun newInstance(requiredMoney: Long) = NotEnoughMoneyFragment().apply {
            arguments = Bundle().apply { putLong(ARG_REQUIRED_MONEY, requiredMoney) }
        }
    }
}
