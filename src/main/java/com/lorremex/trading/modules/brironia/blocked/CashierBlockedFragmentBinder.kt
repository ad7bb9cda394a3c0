package com.lorremex.trading.modules.brironia.blocked

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

// Binds the fragment's view through the given inflater
class CashierBlockedFragmentBinder(private val receiver: ViewBindingInflater<out ViewBinding>) : (Fragment) -> ViewBinding {
    /**
     * Forwards the fragment to the inflater's bind and returns the binding typed only as
     * ViewBinding.
     */
    override fun invoke(p1: Fragment): ViewBinding = receiver.bind(p1)
}
