/*
 * Resolves the main80 color against the pager fragment's context on each call, so the fragment
 * must be attached.
 */
package com.lorremex.trading.modules.onboarding.pager

import com.lorremex.trading.R
import extensions.resolveColor

internal class Main80ColorSupplier(
  private val fragment: OnboardingPagerFragment,
) : Function0<Int> {
  override fun invoke(): Int = resolveColor(fragment.requireContext(), R.color.main80)
}
