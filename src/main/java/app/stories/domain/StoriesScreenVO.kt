/*
 * Holds the pager items shown on the stories screen.
 */
package app.stories.domain

import app.talbelor.TalbeLorItem

data class StoriesScreenVO(
    val pagerItems: List<TalbeLorItem>
)
