package model

import storieslist.StoryPreview

/** What the stories list draws: its previews, or the empty view when [isEmpty]. */
data class StoriesListUiState(
    val stories: List<StoryPreview>,
    val isEmpty: Boolean,
) {
    val hasStories: Boolean get() = stories.isNotEmpty()
}
