package com.lorremex.trading.modules.bonuses.detail

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding as LayoutBinding

/**
 * Exposes the inflater as a function from Fragment to its LayoutBinding.
 */
class DeclensionBonusBinder(
    private val receiver: ViewBindingInflater<*>
) : Function1<Fragment, LayoutBinding> {
    override fun invoke(fragment: Fragment): LayoutBinding {
        return receiver.bind(fragment)
    }
}
