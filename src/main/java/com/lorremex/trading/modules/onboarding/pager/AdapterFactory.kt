/*
 * Builds a new OnboardingPagerAdapter bound to the pager fragment on every invoke.
 */
package com.lorremex.trading.modules.onboarding.pager

import adapter.OnboardingPagerAdapter

internal class AdapterFactory(
  private val fragment: OnboardingPagerFragment,
) : Function0<OnboardingPagerAdapter> {
  override fun invoke(): OnboardingPagerAdapter = OnboardingPagerAdapter(fragment)
}
