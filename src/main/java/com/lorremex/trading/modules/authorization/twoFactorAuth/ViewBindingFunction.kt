/*
 * Wraps a ViewBindingInflater as a function from Fragment to ViewBinding, delegating each call to
 * the inflater's bind.
 */
package com.lorremex.trading.modules.authorization.twoFactorAuth

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

class ViewBindingFunction(
  private val receiver: ViewBindingInflater<*>
) : (Fragment) -> ViewBinding {
  override fun invoke(p0: Fragment): ViewBinding {
    return receiver.bind(p0)
  }
}
