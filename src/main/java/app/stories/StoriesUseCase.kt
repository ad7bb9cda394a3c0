package app.stories

import com.lorremex.trading.data.types.stories.Story
import com.lorremex.trading.data.types.stories.StoryPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * What a story screen does with its story: loads it (kept after the first load) and tells the
 * server it was viewed, which also marks it seen in the kept story and the previews. The previews
 * are every story's (all statuses, all categories), kept until the next [refresh].
 */
class StoriesUseCase(
    private val storyRepository: StoryRepository,
) {
    suspend fun getStory(id: Long): Story = storyRepository.getStory(id)

    suspend fun markStoryViewed(id: Long) {
        storyRepository.refreshStory(id)
    }

    val stories: List<StoryPreview> get() = storyRepository.storyPreviews

    /** The kept previews first, then each list that a later load brings. */
    fun observeStories(): Flow<List<StoryPreview>> = storyRepository.previewsState.onStart { emit(stories) }

    suspend fun refresh() = storyRepository.loadPreviews(ALL_STATUSES, emptyList())

    private companion object {
        const val ALL_STATUSES = "all"
    }
}
