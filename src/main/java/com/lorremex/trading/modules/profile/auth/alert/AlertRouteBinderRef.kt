package com.lorremex.trading.modules.profile.auth.alert

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater as ViewBindingFactory
import androidx.viewbinding.ViewBinding as ViewBindingHolder

// Bound reference to the receiver's bind(Fragment).
class AlertRouteBinderRef(
  private val receiver: ViewBindingFactory<ViewBindingHolder>,

) : (Fragment) -> ViewBindingHolder {

    /**
     * Binds whatever fragment is passed in, not one captured when this reference was built.
     */
    override fun invoke(fragment: Fragment): ViewBindingHolder {
        return receiver.bind(fragment)
    }

}
