/*
 * Wraps the mapped StoryVO as the story screen's model.
 */
package stories.presentation

import app.stories.action.StoryVO

data class StoryScreenVO(val storyVO: StoryVO)
