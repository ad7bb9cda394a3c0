/*
 * Describes one story preview; unless given, its id is the story id as text.
 */
package storieslist

import app.compose.ext.Identifiable

data class StoryPreviewVO(
    val storyId: Long,
    val title: String,
    val previewImageUrl: String,
    val isSeen: Boolean,
    override val id: String = storyId.toString()
) : Identifiable
