/*
 * Adapts a ViewBindingInflater into a plain Fragment-to-binding function; calling it binds the
 * given fragment through the inflater.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

class FragmentBindingReference<T : ViewBinding>(private val receiver: ViewBindingInflater<T>) : (Fragment) -> T {
    override fun invoke(p1: Fragment): T = receiver.bind(p1)
}
