/*
 * Wraps a ViewBindingInflater so that calling it with a Fragment returns the FragmentAssetsBinding
 * produced by bind, matching the (Fragment) -> binding function type.
 */
package com.lorremex.trading.modules.trading.assets

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentAssetsBinding as AssetsFragmentBinding

// Bound reference to ViewBindingInflater.bind, producing the fragment's view binding.
class FragmentBindingReference(private val receiver: ViewBindingInflater<AssetsFragmentBinding>) : Function1<Fragment, AssetsFragmentBinding> {
    override fun invoke(p1: Fragment) = receiver.bind(p1)
}
