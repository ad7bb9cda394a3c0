/*
 * Adapts a ViewBindingInflater into a Fragment-to-ViewBinding function by forwarding each fragment
 * to the inflater's bind.
 */
package com.lorremex.trading.modules.championship.competition

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class CompetitionFragmentBinder(
    private val receiver: ViewBindingInflater<*>,
) : ((Fragment) -> ViewBinding) {

    override fun invoke(fragment: Fragment) = receiver.bind(fragment)
}
