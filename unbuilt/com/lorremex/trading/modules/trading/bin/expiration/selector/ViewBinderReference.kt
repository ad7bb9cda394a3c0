/*
 * Function object that turns a fragment into its view binding by passing it to the injected
 * inflater's bind call.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

class ViewBinderReference(
    private val inflater: ViewBindingInflater
) : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return inflater.bind(fragment)
    }
}
