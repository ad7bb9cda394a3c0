package app.stories.model

import PredictionMarketAssets.ImageData
import java.io.Serializable

/**
 * One frame of a story as the viewer shows it: its picture, title and text (in [titleColor], at
 * the top or bottom), an optional call-to-action button and how long it stays on screen.
 */
data class StoryFrameItem(
    val id: String,
    val storyId: Long,
    val frameId: Long,
    /** 1-based place of the frame in its story. */
    val order: Int,
    val imageData: ImageData,
    val title: String,
    val description: String,
    val titleColor: Int,
    val position: Position,
    val ctaTitle: String?,
    val ctaLink: String?,
    val isViewed: Boolean,
    val durationMillis: Long,
) : Serializable {

    /** The story the frame belongs to, as analytics names it. */
    val itemId: Long get() = storyId

    /** The frame's number in its story, as analytics counts it (from 1). */
    val frameNumber: Int get() = order

    /** Where the call-to-action button leads; null when the frame has none. */
    val url: String? get() = ctaLink

    enum class Position { TOP, BOTTOM }
}
