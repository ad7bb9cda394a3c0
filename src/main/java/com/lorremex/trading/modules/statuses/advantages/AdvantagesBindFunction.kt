package com.lorremex.trading.modules.statuses.advantages

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.stories.args.ViewBindingInflater

/**
 * Adapts a ViewBindingInflater of any binding type to a Fragment-to-ViewBinding function.
 */
class AdvantagesBindFunction(val f: ViewBindingInflater<*>) : Function1<Fragment, ViewBinding> {
    override fun invoke(p0: Fragment) = f.bind(p0)
}
