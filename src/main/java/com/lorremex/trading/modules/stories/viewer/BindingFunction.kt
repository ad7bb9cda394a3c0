package com.lorremex.trading.modules.stories.viewer

import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment

class BindingFunction(
    private val inflater: ViewBindingInflater<*>
) : (Fragment) -> ViewBinding {
    /**
     * Lets the inflater's bind be passed wherever a (Fragment) -> ViewBinding is expected.
     */
    override fun invoke(p1: Fragment): ViewBinding {
        return inflater.bind(p1)
    }
}
