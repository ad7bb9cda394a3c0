package com.lorremex.trading.modules.brironia.deposit

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentCashierDepositBinding as DepositFragmentBinding

/** Function reference to [ViewBindingInflater.bind] used to create the deposit screen's view binding. */
class CashierDepositBindFunction(private val receiver: ViewBindingInflater<DepositFragmentBinding>) :
    Function1<Fragment, DepositFragmentBinding> {
    /**
     * Each call forwards to bind on the held inflater; this class keeps no binding itself.
     */
    override fun invoke(p1: Fragment): DepositFragmentBinding = receiver.bind(p1)
}
