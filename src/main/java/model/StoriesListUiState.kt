package model

import storieslist.StoryPreviewVO

/** What the stories list draws: its previews, or the empty view when [isEmpty]. */
data class StoriesListUiState(
    val stories: List<StoryPreviewVO>,
    val isEmpty: Boolean,
) {
    val hasStories: Boolean get() = stories.isNotEmpty()
}
