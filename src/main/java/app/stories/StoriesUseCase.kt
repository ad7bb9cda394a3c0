package app.stories

import com.lorremex.trading.data.types.stories.Story

/**
 * What a story screen does with its story: loads it (kept after the first load) and tells the
 * server it was viewed, which also marks it seen in the kept story and the previews.
 */
class StoriesUseCase(
    private val storyRepository: StoryRepository,
) {
    suspend fun getStory(id: Long): Story = storyRepository.getStory(id)

    suspend fun markStoryViewed(id: Long) {
        storyRepository.refreshStory(id)
    }
}
