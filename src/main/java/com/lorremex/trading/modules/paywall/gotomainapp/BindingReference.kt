/*
 * Adapts a ViewBindingInflater into a plain function from fragment to paywall binding, so it can
 * be passed where such a lambda is expected. Each call delegates to bind.
 */
package com.lorremex.trading.modules.paywall.gotomainapp

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.GoToMainAppPaywallBinding

/** Bound reference to [ViewBindingInflater.bind] for the paywall fragment. */
class BindingReference(
    private val inflater: ViewBindingInflater<GoToMainAppPaywallBinding>,
) : (Fragment) -> GoToMainAppPaywallBinding {
    override fun invoke(fragment: Fragment): GoToMainAppPaywallBinding {
        return inflater.bind(fragment)
    }
}
