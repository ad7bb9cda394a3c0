/*
 * Adapts a ViewBindingInflater into a plain function from Fragment to the multiplier screen
 * binding, for code that expects a function type.
 */
package com.lorremex.trading.modules.trading.cfd.multiplier.selector

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentMultiplierBinding as ScreenBinding

/** Binds a fragment's views through the given binder. */
class FragmentBindingFunction(
    private val receiver: ViewBindingInflater<ScreenBinding>,
) : (Fragment) -> ScreenBinding {

    override fun invoke(fragment: Fragment): ScreenBinding = receiver.bind(fragment)
}
