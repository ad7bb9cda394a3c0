/*
 * Adapts a ViewBindingFactory into a plain Fragment-to-ViewBinding function by passing each call
 * to bind.
 */
package com.lorremex.trading.modules.deals.detail

import binding.ViewBindingFactory
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class ViewBindingFunction(
    private val receiver: ViewBindingFactory
) : (Fragment) -> ViewBinding {

    override fun invoke(p1: Fragment): ViewBinding =
        receiver.bind(p1)
}
