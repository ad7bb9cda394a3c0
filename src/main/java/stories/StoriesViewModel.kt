/*
 * Keeps the stories screen's state in an Orbit container as a UiState of StoriesState and handles
 * the screen's actions. On creation the container starts collecting the use case's stories flow,
 * which turns every emission into Success, and refreshes only when the use case holds no stories
 * yet. refreshStories shows Loading over the current data, and only that collector or the failure
 * handler moves the state on from it. The nested Factory builds instances from ready dependencies
 * or from providers.
 */
package stories

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.StoryEvents
import app.core.functional.Provider
import app.stories.StoriesUseCase
import app.model.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.navigation.host.NavigationRouter
import app.stories.navigation.StoriesScreen
import app.stories.image.StoriesImageMapper
import storiesui.StoriesState

class StoriesViewModel(
    val uiStateMapper: StoriesImageMapper,
    private val storiesUseCase: StoriesUseCase,
    private val storiesAnalytics: StoryEvents,
    private val fullscreenController: NavigationRouter
) : ViewModel(), ContainerHost<UiState<StoriesState>, Nothing> {

    override val container: Container<UiState<StoriesState>, Nothing> =
        stateContainer(
            initialState = buildInitialState(),
            // A failed load leaves the stories kept so far and offers the retry.
            buildSettings = { exceptionHandler = CoroutineExceptionHandler { _, _ -> intent { reduce { UiState.Idle(state.data) } } } },
        ) {
            // Launched as its own intent, so its collect runs alongside the load below instead of
            // blocking it.
            startObservingStories()
            loadStoriesIfEmpty()
        }

    /**
     * Guards the stories' scroll event so it fires once per ViewModel instance, however often the screen is
     * shown.
     */
    private var screenTracked = true

    private fun startObservingStories() {
        intent {
            storiesUseCase.observeStories().collect { stories ->
                reduce {
                    // Each emission replaces the whole state, so any Loading or Idle set elsewhere
                    // ends here, and an empty list still gives Success.
                    UiState.Success(StoriesState(stories))
                }
            }
        }
    }

    private fun buildInitialState(): UiState<StoriesState> {
        return if (storiesUseCase.stories.isNotEmpty()) {
            UiState.Success(StoriesState(storiesUseCase.stories))
        } else {
            UiState.Loading()
        }
    }

    /**
     * Skipping the refresh when stories already exist matches buildInitialState, which showed them
     * as Success from the start.
     */
    suspend fun loadStoriesIfEmpty() {
        if (storiesUseCase.stories.isEmpty()) {
            storiesUseCase.refresh()
        }
    }

    fun refreshStories() {
        intent {
            // Loading keeps state.data so the list stays visible. For example, with 5 stories
            // shown, the screen keeps those 5 until the collector reduces the new list or a
            // failure sets Idle.
            reduce { UiState.Loading(state.data) }
            storiesUseCase.refresh()
        }
    }

    fun openStory(id: Long) {
        fullscreenController.openScreen(StoriesScreen(id))
    }

    fun onScreenShown() {
        if (screenTracked) {
            storiesAnalytics.scroll()
            screenTracked = false
        }
    }

    public class Factory private constructor(
        private val uiStateMapperProvider: Provider<StoriesImageMapper>,
        private val storiesUseCaseProvider: Provider<StoriesUseCase>,
        private val storiesAnalyticsProvider: Provider<StoryEvents>,
        private val fullscreenControllerProvider: Provider<NavigationRouter>
    ) : Provider<StoriesViewModel> {
        /**
         * Every invoke asks each provider again and returns a new StoriesViewModel.
         */
        override fun invoke() = create(
            uiStateMapperProvider.invoke(),
            storiesUseCaseProvider.invoke(),
            storiesAnalyticsProvider.invoke(),
            fullscreenControllerProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun create(
                uiStateMapper: StoriesImageMapper,
                storiesUseCase: StoriesUseCase,
                storiesAnalytics: StoryEvents,
                fullscreenController: NavigationRouter
            ): StoriesViewModel {
                return StoriesViewModel(
                    uiStateMapper,
                    storiesUseCase,
                    storiesAnalytics,
                    fullscreenController
                )
            }

            // This is the only way to get a Factory, since its constructor is private.
            @JvmStatic
            fun fromProviders(
                uiStateMapper: Provider<StoriesImageMapper>,
                storiesUseCase: Provider<StoriesUseCase>,
                storiesAnalytics: Provider<StoryEvents>,
                fullscreenController: Provider<NavigationRouter>
            ): Provider<StoriesViewModel> {
                return Factory(
                    uiStateMapper,
                    storiesUseCase,
                    storiesAnalytics,
                    fullscreenController
                )
            }
        }
    }
}
