package com.lorremex.trading.modules.bonuses.detail

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

/**
 * Exposes the inflater as a function from Fragment to its ViewBinding.
 */
class DeclensionBonusBinder(
    private val receiver: ViewBindingInflater<*>
) : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return receiver.bind(fragment)
    }
}
