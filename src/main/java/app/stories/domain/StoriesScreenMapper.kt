/*
 * Builds the stories screen state with one pager item per preview, keyed by its id, in input
 * order; an empty list gives no items.
 */
package app.stories.domain

import com.lorremex.trading.data.types.stories.StoryPreview
import app.talbelor.TalbeLorItem

class StoriesScreenMapper {

    private fun toStoryItem(storyPreview: StoryPreview): TalbeLorItem {
        return TalbeLorItem(storyPreview.id)
    }

    internal fun map(
        storyPreviews: List<StoryPreview>,
    ): StoriesScreenVO {
        val pagerItems = storyPreviews
            .map(::toStoryItem)
        return StoriesScreenVO(pagerItems = pagerItems)
    }
}
