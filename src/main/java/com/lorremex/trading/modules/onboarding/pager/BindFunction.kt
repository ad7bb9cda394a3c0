/*
 * Wraps a ViewBindingInflater for the onboarding pager layout so that binding a fragment's view
 * can be passed around as a plain function value.
 */
package com.lorremex.trading.modules.onboarding.pager

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentOnboardingPagerBinding as OnboardingBinding

/**
 * Adapts ViewBindingInflater.bind into a fragment-to-binding function.
 */
internal class BindFunction(
  private val receiver: ViewBindingInflater<OnboardingBinding>,
) : Function1<Fragment, OnboardingBinding> {
  override fun invoke(fragment: Fragment): OnboardingBinding = receiver.bind(fragment)
}
