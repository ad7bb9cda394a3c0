/*
 * Relays ViewPager2 page selections to the pager fragment, then reports the selected page's id to
 * its presenter.
 */
package com.lorremex.trading.modules.onboarding.pager

import androidx.viewpager2.widget.ViewPager2

internal class PageChangeListener(
  private val fragment: OnboardingPagerFragment,
) : ViewPager2.OnPageChangeCallback() {

  override fun onPageSelected(position: Int) {
    fragment.onPageChanged(position)
    // position must be a valid index into fragment.pages, otherwise this throws.
    fragment.presenter.onPageSelected(fragment.pages[position].id)
  }
}
