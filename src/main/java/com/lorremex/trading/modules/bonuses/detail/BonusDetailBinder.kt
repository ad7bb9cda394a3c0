/*
 * Adapts a ViewBindingInflater into a Function1, so passing a Fragment returns the ViewBinding
 * produced by bind.
 */
package com.lorremex.trading.modules.bonuses.detail

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

class BonusDetailBinder(
    private val receiver: ViewBindingInflater<*>
) : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return receiver.bind(fragment)
    }
}
