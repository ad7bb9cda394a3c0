package storiesui

import com.lorremex.trading.data.types.stories.StoryPreview

/** The stories list's loaded state: every story's preview, as the stories' use case keeps them. */
data class StoriesState(val stories: List<StoryPreview>)
