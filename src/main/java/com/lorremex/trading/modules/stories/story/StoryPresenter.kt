package com.lorremex.trading.modules.stories.story

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.host.NavigationRouter
import app.sheet.SheetController
import app.stories.action.ActionType
import app.stories.model.StoryFrameAdapterItem as StoryFrameItem
import app.stories.scope.ScreenScope
import app.trading.WindowInsetsHolder
import com.lorremex.trading.common.analitycs.StoryEvents
import com.lorremex.trading.presentation.loadable.LoadableStatePresenter
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import stories.presentation.StoryInteractor

/**
 * A presenter for managing the story screen.
 *
 * @param coroutineScopeFactory The factory used to create coroutine scopes.
 * @param windowInsetsObserver The observer that provides information about the window insets.
 * @property storyInteractor The interactor responsible for story-related actions.
 * @property fullscreenController The controller of the fullscreen story screen.
 * @property storiesAnalytics The analytics events related to stories.
 * @property sheetController The controller of the bottom sheet.
 */
class StoryPresenter(
    coroutineScopeFactory: ScreenScope,
    windowInsetsObserver: WindowInsetsHolder,
    private val storyInteractor: StoryInteractor,
    private val fullscreenController: NavigationRouter,
    private val storiesAnalytics: StoryEvents,
    private val sheetController: SheetController,
) : LoadableStatePresenter<StoryFragment>(coroutineScopeFactory) {

    //region WindowInsets

    val windowInsets = windowInsetsObserver.getInsetsFlow()

    //endregion

    //region Lifecycle

    override fun onViewCreated(view: StoryFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // The story reloads on every view creation, whatever isFirstCreation is.
        loadStory(storyId = view.storyId)
    }

    override fun onViewAttached(view: StoryFragment) {
        // This runs on every attach, so each reattach starts a new wait and can send markViewed
        // again.
        super.onViewAttached(view)
        // Marks the story as viewed after a short delay.
        autoAdvance(storyId = view.storyId)
    }

    //endregion

    //region Public

    fun openStory(storyId: Long) {
        loadStory(storyId = storyId)
    }

    fun trackAction(storyId: Long, frame: Int, actionType: ActionType, from: String, hasButton: Boolean) {
        storiesAnalytics.open(storyId, frame, actionType, from, hasButton)
    }

    /**
     * Reports the click on [item] and, if it has a URL, opens it and closes the fullscreen story and the sheet.
     *
     * @param item The selected frame item.
     */
    fun onActionSelected(item: StoryFrameItem) {
        // The click is reported before the URL check, so items without a URL are still tracked,
        // with a null link.
        storiesAnalytics.postClick(item.storyId, item.frameNumber, item.buttonLink)
        if (item.buttonLink != null) {
            storyInteractor.openUrl(item.buttonLink)
            // The URL is opened first, then both the fullscreen screen and the sheet are closed.
            fullscreenController.goBack()
            sheetController.dismiss()
        }
    }

    fun dismissFullscreen() {
        fullscreenController.goBack()
    }

    //endregion

    //region Private

    /**
     * Loads the story with the specified [storyId].
     *
     * The story is loaded using the [storyInteractor] and then displayed in the [StoryFragment] view.
     */
    private fun loadStory(storyId: Long) {
        // The loading state is set before the coroutine starts, so it shows before the fetch
        // begins.
        setLoading()
        launchApiLoadingJob {
            // The fetch and showStory run only while a view is attached, but the data state is set
            // either way, so a load can finish without fetching.
            view?.also {
                val story = storyInteractor.getStoryScreen(storyId)
                it.showStory(story = story)
            }
            setData()
        }
    }

    //endregion

    //region Auto-advance

    /**
     * Waits for [AUTO_ADVANCE_DELAY], then marks the story with [storyId] as viewed.
     */
    private fun autoAdvance(storyId: Long) {
        // ApiErrorException and RequestException are swallowed here, so a failed markViewed is silent;
        // any other throwable is rethrown.
        launch(exceptionHandler) {
            delay(duration = AUTO_ADVANCE_DELAY)
            storyInteractor.markViewed(storyId)
        }
    }

    //endregion

    //region Exception Handling

    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> Unit

            is RequestException -> Unit

            else -> throw throwable
        }
    }

    //endregion

    //region Companion Object

    companion object {

        private val AUTO_ADVANCE_DELAY = 1.seconds
    }

    //endregion
}
