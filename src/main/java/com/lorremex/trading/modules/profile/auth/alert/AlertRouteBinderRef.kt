/*
 * Lets code that expects a (Fragment) -> ViewBinding function use a view-binding inflater; each
 * call returns whatever the inflater's bind gives for that fragment.
 */
package com.lorremex.trading.modules.profile.auth.alert

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

// Bound reference to the receiver's bind(Fragment).
class AlertRouteBinderRef(
  private val receiver: ViewBindingInflater<ViewBinding>,

) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return receiver.bind(fragment)
    }

}
