package app.stories

/**
 * Loads the stories' previews ahead of their screens, when stories are offered to the user: at the
 * app's start ([preload], once nothing is loaded yet) and again when the user's status changes
 * ([refresh]). A failed load is left for the stories' screens to retry.
 */
class StoriesPreLoader(
    private val storiesUseCase: StoriesUseCase,
    private val storiesAvailability: StoriesAvailability,
) {
    suspend fun preload() {
        if (storiesUseCase.stories.isEmpty()) refresh()
    }

    suspend fun refresh() {
        if (storiesAvailability.isCurrentUserStoriesAvailable()) {
            runCatching { storiesUseCase.refresh() }
        }
    }
}
