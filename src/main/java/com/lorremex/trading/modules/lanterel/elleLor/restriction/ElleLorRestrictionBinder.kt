/*
 * Wraps a ViewBindingInflater as a function from Fragment to ViewBinding, so callers bind a
 * fragment's view simply by invoking it.
 */
package com.lorremex.trading.modules.lanterel.elleLor.restriction

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

class ElleLorRestrictionBinder(private val inflater: ViewBindingInflater<*>) :
    (Fragment) -> ViewBinding {
  override fun invoke(fragment: Fragment): ViewBinding {
    return inflater.bind(fragment)
  }
}
