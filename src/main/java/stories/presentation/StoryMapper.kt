/*
 * Turns a Story from the data layer into the StoryScreenVO that the story screen shows. Each
 * frame's JSON text format is parsed into a string map, from which a text colour and text position
 * are picked. The frame's background image goes through ImageUrlProvider to build image data. Each
 * frame's CTA fields, frame number and fixed display time are also set.
 */
package stories.presentation

import android.content.Context
import app.channel.lazyColor
import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets
import com.lorremex.trading.R
import app.stories.action.StoryVO
import app.stories.model.StoryFrameAdapterItem as StoryFrameItem
import app.stories.navigation.ImageUrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.stories.Story
import com.lorremex.trading.data.types.stories.StoryFrame
import kotlin.time.Duration.Companion.seconds

class StoryMapper(context: Context, private val gson: Gson, private val storiesImageUrlMapper: ImageUrlProvider) {
    /**
     * Both colours come from app resources through the context, and parseColor returns one of
     * these two values.
     */
    private val whiteColor by context.lazyColor(R.color.white)
    private val blackColor by context.lazyColor(R.color.black)

    fun toScreenVO(story: Story): StoryScreenVO {
        return StoryScreenVO(
            storyVO = mapStoryToVO(story)
        )
    }

    /**
     * Only the frames come from the story; the three other StoryVO arguments are always the
     * constants 0, 0 and false.
     */
    private fun mapStoryToVO(story: Story): StoryVO {
        val mappedFrames = mapFrames(story.id, story.frames)
        return StoryVO(mappedFrames, 0, 0, false)
    }

    private fun mapFrames(storyId: Long, storyFrames: List<StoryFrame>): List<StoryFrameItem> {
        // frameNumber counts from one, so the frame at index 0 gets number 1 and the third frame
        // gets 3.
        return storyFrames.mapIndexed { index, frame ->
            // Frame text format is a JSON object of string keys and values
            val textFormat: Map<String, String> = gson.fromJson(
                frame.textFormat,
                TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type
            )
            // Blank CTA title or link becomes null; no frame shows the shadow and each lasts the same
            // time.
            StoryFrameItem(
                id = frame.id.toString(),
                storyId = storyId,
                frameId = frame.id,
                frameNumber = index + 1,
                imageData = frame.toImageData(),
                title = frame.title,
                text = frame.text,
                textColor = parseColor(textFormat),
                textGravity = parsePosition(textFormat),
                buttonText = frame.ctaTitle.ifEmpty { null },
                buttonLink = frame.ctaLink.ifEmpty { null },
                isShadowVisible = false,
                showDurationMs = frameDurationMillis
            )
        }
    }

    /**
     * Only "top" selects TOP; "bottom", any other value and a missing "position" key all give
     * BOTTOM.
     */
    private fun parsePosition(textFormatMap: Map<String, String>): StoryFrameItem.TextGravity {
        return when (textFormatMap["position"]) {
            "top" -> StoryFrameItem.TextGravity.TOP
            "bottom" -> StoryFrameItem.TextGravity.BOTTOM
            else -> StoryFrameItem.TextGravity.BOTTOM
        }
    }

    /**
     * Only "black" picks the black colour; "white", an unknown value or no "color" key falls back
     * to white.
     */
    private fun parseColor(textFormatMap: Map<String, String>): Int {
        return when (textFormatMap["color"]) {
            "white" -> whiteColor
            "black" -> blackColor
            else -> whiteColor
        }
    }

    /**
     * The background image is resolved through the URL provider and shown centre-cropped with
     * circle crop on.
     */
    private fun StoryFrame.toImageData(): AssetImageData {
        return AssetImageData(
            iconUrl = storiesImageUrlMapper.imageUrl(backgroundImage),
            scaleType = PredictionMarketAssets.ScaleType.CENTER_CROP,
            circleCrop = true
        )
    }

    companion object {
        /**
         * Every frame shows for 15 seconds, which is 15000 milliseconds.
         */
        private val frameDurationMillis = 15.seconds.inWholeMilliseconds
    }
}
