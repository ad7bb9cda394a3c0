/*
 * Holds story previews and fetched stories in memory, loading both from the stories loader.
 * Previews are exposed as a shared flow backed by the storyPreviews property, while full stories
 * are cached by id after their first fetch.
 */
package app.stories

import kotlinx.coroutines.Dispatchers
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observableWithInitial
import com.lorremex.trading.data.types.stories.Story
import com.lorremex.trading.data.types.stories.StoryPreview
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class StoryRepository(
	private val storiesLoader: StoriesApiService,
) {
	private val previewsFlow = createSharedFlowWithDefaultBuffer<List<StoryPreview>>()
	val previewsState: SharedFlow<List<StoryPreview>> = previewsFlow.asSharedFlow()

	/**
	 * Backed by previewsFlow and starts as an empty list; writes are only possible inside this
	 * class.
	 */
	var storyPreviews: List<StoryPreview> by observableWithInitial(previewsFlow, emptyList())
		private set

	private val storyCache = ConcurrentHashMap<Long, Story>()

	private fun markPreviewRead(id: Long) {
		storyPreviews = storyPreviews.map { preview ->
			if (preview.id == id) {
				preview.copy(isSeen = true)
			} else {
				preview
			}
		}
	}

	private fun markStoryRead(id: Long) {
		// Only stories already in the cache are changed. If the id was never fetched, nothing is
		// marked.
		storyCache.mapValues { (_, story) ->
			if (story.id == id) {
				story.copy(isSeen = true)
			} else {
				story
			}
		}
			.toMutableMap()
			.let(storyCache::putAll)
	}

	// Reports the story to the loader, then marks it read in the cache and in the previews.
	suspend fun refreshStory(id: Long) = withContext(Dispatchers.IO) {
		storiesLoader.reloadStory(id)
		markStoryRead(id)
		markPreviewRead(id)
	}

	/**
	 * A cached story is returned without calling the loader. Otherwise it is fetched once and
	 * stored under its id.
	 */
	suspend fun getStory(id: Long): Story {
		val cached = storyCache[id]
		if (cached != null) {
			return cached
		}
		val fetched = storiesLoader.fetchStory(id)
		storyCache[id] = fetched
		return fetched
	}

	suspend fun loadPreviews(status: String, categories: List<String>) {
		// Replaces the whole list, so previews marked seen locally keep that flag only if the
		// loader returns it.
		storyPreviews = storiesLoader.fetchPreviews(status, categories)
	}
}
