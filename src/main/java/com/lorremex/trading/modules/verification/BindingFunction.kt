/*
 * Adapts a ViewBindingInflater into a plain function from Fragment to the verification binding, so
 * callers obtain the binding by invoking it.
 */
package com.lorremex.trading.modules.verification

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentDocVerificationBinding as FragmentVerificationBinding

class BindingFunction(private val receiver: ViewBindingInflater<FragmentVerificationBinding>) :
    (Fragment) -> FragmentVerificationBinding {
    override fun invoke(p0: Fragment): FragmentVerificationBinding {
        // The result comes straight from receiver.bind; this class stores nothing between calls.
        return receiver.bind(p0)
    }
}
