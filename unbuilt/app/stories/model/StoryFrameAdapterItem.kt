package app.stories.model

import app.delegate.DelegateItem
import PredictionMarketAssets.ImageData
import java.io.Serializable

/**
 * Because this is Serializable, ImageData and any other property type must also serialize, or
 * writing the item fails.
 */
data class StoryFrameAdapterItem(
    override val id: String,
    val storyId: Long,
    val frameId: Long,
    val frameNumber: Int,
    val imageData: ImageData,
    val title: String,
    val text: String,
    val textColor: Int,
    val textGravity: TextGravity,
    val buttonText: String?,
    val buttonLink: String?,
    val isShadowVisible: Boolean,
    val showDurationMs: Long
) : DelegateItem, Serializable {

    enum class TextGravity {
        TOP, BOTTOM
    }
}
