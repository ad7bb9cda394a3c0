package stories

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.StoryEvents
import app.core.functional.Provider
import app.stories.StoriesUseCase
import model.UiState
import mvi.LoadingReducer
import mvi.launch
import mvicore.ScopeLauncher
import mvicore.StateContainer
import app.navigation.host.NavigationRouter
import provision.DependencyProvider
import app.stories.navigation.StoriesScreen
import storiesui.StoriesImageMapper
import storiesui.StoriesState

class StoriesViewModel(
    val uiStateMapper: StoriesImageMapper,
    private val storiesUseCase: StoriesUseCase,
    private val storiesAnalytics: StoryEvents,
    private val fullscreenController: NavigationRouter
) : ViewModel(), ScopeLauncher<UiState<StoriesState>> {

    override val state: StateContainer<UiState<StoriesState>> =
        launch(this, initialState = buildInitialState()) {
            startObservingStories()
            // Collection is launched before the refresh is awaited, so the refresh's result can
            // reach the state through the observer.
            loadStoriesIfEmpty()
        }

    /**
     * Guards postScreenView so it fires once per ViewModel instance, however often the screen is
     * shown.
     */
    private var screenTracked = true

    private fun startObservingStories() {
        launchCoroutine {
            storiesUseCase.observeStories().collect { stories ->
                reduce {
                    // Every emission replaces the state. An empty list still becomes Success, not
                    // Loading.
                    UiState.Success(StoriesState(stories))
                }
            }
        }
    }

    private fun buildInitialState(): UiState<StoriesState> {
        // A non-empty cache starts the screen in Success, so no loading state shows first. An
        // empty cache starts it in Loading until the observer emits.
        return if (storiesUseCase.stories.isNotEmpty()) {
            UiState.Success(StoriesState(storiesUseCase.stories))
        } else {
            UiState.Loading()
        }
    }

    suspend fun loadStoriesIfEmpty() {
        if (storiesUseCase.stories.isEmpty()) {
            storiesUseCase.refresh()
        }
    }

    fun refreshStories() {
        launchCoroutine {
            // The loading state is set before refreshing. The Success state comes only from the
            // observer, never from refresh() itself.
            reduce(LoadingReducer)
            storiesUseCase.refresh()
        }
    }

    fun openStory(id: Long) {
        fullscreenController.navigate(StoriesScreen(id))
    }

    fun onScreenShown() {
        if (screenTracked) {
            storiesAnalytics.postScreenView()
            screenTracked = false
        }
    }

    public class Factory private constructor(
        private val uiStateMapperProvider: DependencyProvider<StoriesImageMapper>,
        private val storiesUseCaseProvider: DependencyProvider<StoriesUseCase>,
        private val storiesAnalyticsProvider: DependencyProvider<StoryEvents>,
        private val fullscreenControllerProvider: DependencyProvider<NavigationRouter>
    ) : Provider<StoriesViewModel> {
        /**
         * Each call asks every provider again and builds a new ViewModel.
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

            @JvmStatic
            fun fromProviders(
                uiStateMapper: DependencyProvider<StoriesImageMapper>,
                storiesUseCase: DependencyProvider<StoriesUseCase>,
                storiesAnalytics: DependencyProvider<StoryEvents>,
                fullscreenController: DependencyProvider<NavigationRouter>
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
