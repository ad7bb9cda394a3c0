/*
 * Connects the story screen to URL opening, the stories use case and the mapper. getStoryScreen
 * fetches a story by id and hands it to StoryMapper to build the screen model, while markViewed
 * reports a viewed id.
 */
package stories.presentation

import android.content.Context
import app.channel.viewUrl
import app.stories.StoriesUseCase

class StoryInteractor(private val context: Context, private val storiesUseCase: StoriesUseCase, private val storyMapper: StoryMapper) {
    fun openUrl(url: String) {
        context.viewUrl(url)
    }

    suspend fun markViewed(id: Long) {
        storiesUseCase.markStoryViewed(id)
    }

    suspend fun getStoryScreen(id: Long): StoryScreenVO {
        val story = storiesUseCase.getStory(id)
        return storyMapper.toScreenVO(story)
    }
}
