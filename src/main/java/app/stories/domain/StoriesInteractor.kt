package app.stories.domain

import app.stories.StoriesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stories viewer's data: the pages of the loaded story previews, and their loading. */
class StoriesInteractor(
    private val storiesUseCase: StoriesUseCase,
    private val storiesMapper: StoriesScreenMapper,
) {
    fun observeStories(): Flow<StoriesScreenVO> = storiesUseCase.observeStories().map(storiesMapper::map)

    suspend fun fetchStories() = storiesUseCase.refresh()
}
