package com.lorremex.trading.modules.trading.assets

import androidx.fragment.app.Fragment
import binder.FragmentViewBinder
import viewbindings.AssetsFragmentBinding

// Bound reference to FragmentViewBinder.bind, producing the fragment's view binding.
class FragmentBindingReference(private val receiver: FragmentViewBinder<AssetsFragmentBinding>) : kotlin.jvm.functions.Function1<Fragment, AssetsFragmentBinding> {
    /**
     * Accepts any Fragment, and every call uses the binder given at construction.
     */
    override fun invoke(p1: Fragment) = receiver.bind(p1)
}
