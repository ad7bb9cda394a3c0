package com.lorremex.trading.modules.trading.drawing

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

/** Binds the view binding of the given fragment. */
class BindingFunctionReference(private val inflater: ViewBindingInflater<*>) :
  (Fragment) -> ViewBinding {

  /**
   * Lets the inflater be passed where a fragment-to-binding function is expected.
   */
  override fun invoke(p1: Fragment): ViewBinding {
    return inflater.bind(p1)
  }
}
