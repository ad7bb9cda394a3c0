/*
 * Adapts a ViewBindingFactory into a function value that turns a Fragment into its DealsBinding by
 * delegating each call to bind.
 */
package com.lorremex.trading.modules.trading.cfd

import androidx.fragment.app.Fragment
import bindings.ViewBindingFactory
import databinding.DealsBinding

class CfdBindFragmentReference(
    private val receiver: ViewBindingFactory<DealsBinding>
) : (Fragment) -> DealsBinding {
    override fun invoke(fragment: Fragment): DealsBinding = receiver.bind(fragment)
}
