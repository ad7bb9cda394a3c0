/*
 * Ties ViewPager2 paging to story playback and navigation tracking. A drag pauses the story and
 * returning to idle resumes it. userDragging and lastPosition let only swipe-driven page
 * selections be reported, with their direction.
 */
package com.lorremex.trading.modules.stories.viewer

import app.stories.action.ActionType
import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val fragment: StoriesFragment
) : ViewPager2.OnPageChangeCallback() {
    private var userDragging = false
    private var lastPosition = -1

    override fun onPageScrollStateChanged(state: Int) {
        userDragging = when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> false
            ViewPager2.SCROLL_STATE_DRAGGING -> true
            else -> userDragging
        }
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> fragment.resumeStory()
            ViewPager2.SCROLL_STATE_DRAGGING -> fragment.pauseStory()
        }
    }

    override fun onPageSelected(position: Int) {
        // Only page changes caused by the user's swipe are reported
        if (userDragging) {
            // Moving from page 2 to 3 reports next_post. The first selection compares with -1, so
            // it counts as next.
            fragment.trackNavigation(
                ActionType.MANUAL,
                if (position > lastPosition) "next_post" else "previous_post"
            )
        }

        lastPosition = position
    }
}
