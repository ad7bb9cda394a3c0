/*
 * Adapts a ViewBindingInflater into a plain Fragment-to-ViewBinding function, usable wherever a
 * lambda is expected.
 */
package com.lorremex.trading.modules.brironia.payments

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingFunction(
    private val inflater: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {

    override fun invoke(p0: Fragment): ViewBinding {
        // The result is typed only as ViewBinding, since the inflater's type argument is not known
        // here.
        return inflater.bindFromFragment(p0)
    }

}
