package app.stories

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.stories.Story
import com.lorremex.trading.data.types.stories.StoryPreview
import net.ellazo.client.await

/**
 * The stories calls of the backend: one story with its frames, the previews list, and the "seen"
 * mark that StoryRepository.refreshStory sends before it marks the story read locally.
 */
class StoriesApiService(
    private val apiServiceProvider: TradingApiServices,
) {
    suspend fun fetchStory(id: Long): Story =
        apiServiceProvider.getStoriesApiService().getStory(id).await().data

    suspend fun reloadStory(id: Long) {
        apiServiceProvider.getStoriesApiService().markStorySeen(id).await()
    }

    suspend fun fetchPreviews(status: String, categories: List<String>): List<StoryPreview> =
        apiServiceProvider.getStoriesApiService().getStories(status, categories).await().data
}
