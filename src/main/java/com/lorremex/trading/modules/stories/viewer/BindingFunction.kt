package com.lorremex.trading.modules.stories.viewer

import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding as ViewBindingHolder
import androidx.fragment.app.Fragment

class BindingFunction(
    private val inflater: ViewBindingInflater<*>
) : (Fragment) -> ViewBindingHolder {
    /**
     * Lets the inflater's bind be passed wherever a (Fragment) -> ViewBindingHolder is expected.
     */
    override fun invoke(p1: Fragment): ViewBindingHolder {
        return inflater.bind(p1)
    }
}
