/*
 * Serializable story state: frames, current frame index and progress, and repeat flag.
 */
package app.stories.action

import app.stories.model.StoryFrameAdapterItem as StoryFrameItem
import java.io.Serializable

data class StoryVO(
    val storyFrames: List<StoryFrameItem>,
    val currentIndex: Int,
    val currentProgress: Int,
    val isRepeating: Boolean
) : Serializable
