/*
 * Wraps a ViewBindingInflater as a function from a fragment to its bound view, delegating to bind.
 */
package com.lorremex.trading.modules.authorization.signup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

public class SignUpBindFunction(
  private val receiver: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {
  public override fun invoke(fragment: Fragment): ViewBinding = receiver.bind(fragment)
}
