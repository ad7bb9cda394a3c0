/*
 * Each call forwards the fragment to the wrapped inflater's bind and returns the binding it
 * produces, with nothing cached between calls.
 */
package com.lorremex.trading.modules.tournaments.description.leaderboard

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

/**
 * Adapts ViewBindingInflater to a (Fragment) -> ViewBinding function.
 */
class BindingFunction(private val receiver: ViewBindingInflater<*>) :
    (Fragment) -> ViewBinding {
    override fun invoke(p0: Fragment): ViewBinding {
        return receiver.bind(p0)
    }
}
