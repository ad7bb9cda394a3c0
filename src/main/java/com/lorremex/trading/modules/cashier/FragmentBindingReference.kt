/*
 * Adapts a ViewBindingInflater into a fragment-to-ViewBinding function; each call delegates
 * binding of the given fragment to the inflater.
 */
package com.lorremex.trading.modules.cashier

import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment

internal class FragmentBindingReference(
    private val inflater: ViewBindingInflater<*>
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return inflater.bind(fragment)
    }

}
