package com.lorremex.trading.modules.onboarding.pager

import androidx.fragment.app.Fragment
import binding.FragmentBinder
import databinding.OnboardingBinding

/**
 * Adapts FragmentBinder.bind into a fragment-to-binding function.
 */
internal class BindFunction(
  private val receiver: FragmentBinder,
) : Function1<Fragment, OnboardingBinding> {
  override fun invoke(fragment: Fragment): OnboardingBinding = receiver.bind(fragment)
}
