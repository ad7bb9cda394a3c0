/*
 * Drives the stories screen. On create it locks screen orientation and starts loading stories;
 * attaching a StoriesFragment starts pushing observed story frames to it, and detaching unlocks
 * orientation. Loading sets the loading state, fetches through the interactor, then sets data, and
 * reload repeats that path. Tap and action events go to the story analytics, exitFullscreen
 * navigates back, and window insets are exposed as a flow taken from the insets holder.
 */
package com.lorremex.trading.modules.stories.viewer

import app.stories.action.ActionType
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import com.lorremex.trading.common.analitycs.StoryEvents
import com.lorremex.trading.presentation.loadable.LoadableStatePresenter
import app.stories.domain.StoriesInteractor
import app.navigation.host.NavigationRouter
import app.trading.WindowInsetsHolder
import kotlinx.coroutines.flow.Flow
import app.stories.model.StoryFrameAdapterItem as StoryFrameItem
import orientation.ScreenOrientationController
import app.stories.scope.ScreenScope

class StoriesPresenter(
    coroutineScopeFactory: ScreenScope,
    windowInsetsObserver: WindowInsetsHolder,
    private val storiesInteractor: StoriesInteractor,
    private val fullscreenController: NavigationRouter,
    private val storiesAnalytics: StoryEvents,
    private val screenOrientationController: ScreenOrientationController
) : LoadableStatePresenter<StoriesFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: StoriesFragment) {
        super.onViewAttached(view)
        observeWindowInsets()
    }

    override fun onViewDetached() {
        // Releases what lock() in onCreate turned on, before the base class detaches the view.
        screenOrientationController.unlock()
        super.onViewDetached()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Paired with unlock() in onViewDetached.
        screenOrientationController.lock()
        loadStories()
    }

    val windowInsetsObserver: Flow<WindowInsetsCompat> = windowInsetsObserver.getInsetsFlow()

    /**
     * Collects the interactor's observed stories for as long as the launched job runs, handing
     * each one to the attached view through FrameCollector; it does not read window insets.
     */
    private fun observeWindowInsets() {
        launch {
            storiesInteractor.observeStories().collect(FrameCollector(this@StoriesPresenter))
        }
    }

    private fun loadStories() {
        // Loading state is set before the fetch starts; setData runs only after fetchStories
        // returns.
        setLoading()
        launchApiLoadingJob {
            storiesInteractor.fetchStories()
            setData()
        }
    }

    /**
     * A frame tap is reported through the analytics close event with the item's story id and frame
     * number.
     */
    fun trackFrameTap(item: StoryFrameItem) {
        storiesAnalytics.close(item.storyId, item.frameNumber)
    }

    fun exitFullscreen() = fullscreenController.goBack()

    /**
     * Runs the full load again, so the screen returns to the loading state before new data is set.
     */
    fun reload() = loadStories()

    fun trackStoryAction(
        storyId: Long?,
        frameNumber: Int?,
        actionType: ActionType,
        from: String,
        hasButton: Boolean? = null
    ) {
        storiesAnalytics.open(storyId, frameNumber, actionType, from, hasButton)
    }
}
