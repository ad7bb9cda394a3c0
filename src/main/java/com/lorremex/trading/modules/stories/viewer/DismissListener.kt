/*
 * Maps DismissableView drag events to the stories screen: a drag start pauses the story, a cancel
 * resumes it, and a dismiss leaves fullscreen through the presenter.
 */
package com.lorremex.trading.modules.stories.viewer

import com.lorremex.trading.views.dismissable.DismissableView

class DismissListener(
    private val fragment: StoriesFragment
) : DismissableView.DismissListener {
    override fun onDragCancelled() {
        fragment.resumeStory()
    }

    override fun onDismiss() {
        fragment.presenter.exitFullscreen()
    }

    override fun onDragStarted() {
        fragment.pauseStory()
    }
}
