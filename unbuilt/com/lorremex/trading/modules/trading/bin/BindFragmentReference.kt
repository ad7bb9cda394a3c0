/*
 * Adapts a ViewBindingFactory into a function value that binds a Fragment to its DealsBinding by
 * delegating to bind.
 */
package com.lorremex.trading.modules.trading.bin

import androidx.fragment.app.Fragment
import bindings.ViewBindingFactory
import databinding.DealsBinding

class BindFragmentReference(
    private val receiver: ViewBindingFactory<DealsBinding>
) : (Fragment) -> DealsBinding {
    override fun invoke(fragment: Fragment): DealsBinding = receiver.bind(fragment)
}
