/*
 * Adapts a ViewBindingInflater into a plain function that binds a fragment's view by delegating to
 * inflater.bind.
 */
package com.lorremex.trading.modules.profile.deletion.money

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

class MoneyLeftFragmentBinder(private val inflater: ViewBindingInflater<*>) : (Fragment) -> ViewBinding {
    override fun invoke(p0: Fragment): ViewBinding = inflater.bind(p0)
}
