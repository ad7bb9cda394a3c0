package com.lorremex.trading.modules.profile

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.stories.args.ViewBindingInflater as BindingInflater

/**
 * Lets a BindingInflater of any binding type serve as a Fragment-to-ViewBinding function.
 */
class BindFragmentFunction(val f: BindingInflater<*>) : Function1<Fragment, ViewBinding> {
    override fun invoke(p0: Fragment) = f.bind(p0)
}
