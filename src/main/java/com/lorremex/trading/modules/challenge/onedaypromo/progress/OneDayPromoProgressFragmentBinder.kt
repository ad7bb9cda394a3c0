/*
 * Adapts a ViewBindingInflater into a plain Fragment-to-ViewBinding function, delegating each call
 * to the inflater's bind for that fragment.
 */
package com.lorremex.trading.modules.challenge.onedaypromo.progress

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class OneDayPromoProgressFragmentBinder(
    private val receiver: ViewBindingInflater<*>,
) : ((Fragment) -> ViewBinding) {

    override fun invoke(fragment: Fragment) = receiver.bind(fragment)
}
