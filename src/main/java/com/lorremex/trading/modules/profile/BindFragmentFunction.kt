package com.lorremex.trading.modules.profile

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.stories.args.ViewBindingInflater

/**
 * Lets a ViewBindingInflater of any binding type serve as a Fragment-to-ViewBinding function.
 */
class BindFragmentFunction(val f: ViewBindingInflater<*>) : Function1<Fragment, ViewBinding> {
    override fun invoke(p0: Fragment) = f.bind(p0)
}
