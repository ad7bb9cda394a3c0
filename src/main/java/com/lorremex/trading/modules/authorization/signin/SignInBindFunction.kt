/*
 * Adapts a ViewBindingInflater into a function that binds a given fragment's view and returns the
 * binding.
 */
package com.lorremex.trading.modules.authorization.signin

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

public class SignInBindFunction(
  private val receiver: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {
  public override fun invoke(fragment: Fragment): ViewBinding = receiver.bind(fragment)
}
