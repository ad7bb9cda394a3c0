/*
 * Tells HallOfFameFragment the new position whenever the ViewPager2 selects a page, through
 * updateSelectedPage.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val fragment: HallOfFameFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(p1: Int) = fragment.updateSelectedPage(p1)
}
