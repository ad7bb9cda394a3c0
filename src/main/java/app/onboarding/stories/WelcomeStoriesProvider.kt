/*
 * Builds the welcome story frames and returns them as either a full or a reduced list. Four
 * stories are each built lazily once and then cached, and they differ only in id, image and
 * strings. The companion builders create each story through the instance's private buildStory, so
 * all frames share the text colour, bottom gravity, shadow and duration.
 */
package app.onboarding.stories

import android.content.Context
import channel.getBrandName
import app.channel.lazyColor
import app.stories.model.StoryFrameAdapterItem as StoryFrameItem
import PredictionMarketAssets.EmptyImage
import resources.BiFrameIds
import app.resources.ColorIds
import resources.ConfigRuleProvider
import java.util.concurrent.TimeUnit

class WelcomeStoriesProvider(context: Context) : WelcomeStoriesSource {

    /**
     * Every story shares this one value as its text colour.
     */
    private val storyDisplayCount by context.lazyColor(ColorIds.barrel)

    /**
     * Each story is built on first access and then reused. The lambdas keep the Context, so
     * strings are read when a story is first requested, not when the provider is constructed.
     */
    private val firstStory by lazy { buildFirstStory(this, context) }
    private val secondStory by lazy { buildSecondStory(this, context) }
    private val thirdStory by lazy { buildThirdStory(this, context) }
    private val fourthStory by lazy { buildFourthStory(this, context) }
    /**
     * Holds the same cached instances as the four story properties, so requesting all stories also
     * builds and caches each of them.
     */
    private val allStories by lazy { buildAllStories(this) }

    private fun buildStory(
        id: Long,
        imageRes: Int,
        title: String,
        text: String,
    ): StoryFrameItem {
        // id feeds both the string id and the frame id, e.g. story 3 gets id "3" and frameId 3.
        return StoryFrameItem(
            id = id.toString(),
            storyId = 0L,
            frameId = id,
            frameNumber = 0,
            imageData = EmptyImage(imageRes),
            title = title,
            text = text,
            textColor = storyDisplayCount,
            textGravity = StoryFrameItem.TextGravity.BOTTOM,
            buttonText = null,
            buttonLink = null,
            isShadowVisible = true,
            showDurationMs = STORY_DURATION_MILLIS,
        )
    }

    /**
     * Returns a fresh list on each call, although the items are shared cached objects. The
     * extended flag gives all four stories in order 1 to 4; otherwise the list holds only story 3.
     */
    override fun getStories(isExtendedWelcomeStoriesEnabled: Boolean): List<StoryFrameItem> {
        return if (isExtendedWelcomeStoriesEnabled) {
            buildList {
                addAll(allStories)
            }
        } else {
            buildList {
                add(thirdStory)
            }
        }
    }

    companion object {
        /**
         * Six seconds converts to 6000 ms, used as the display time of every frame.
         */
        private val STORY_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(6)

        /**
         * The companion builders take the provider explicitly because the companion has no
         * instance of its own. They can still reach its private buildStory and lazy story
         * properties.
         */
        private fun buildAllStories(provider: WelcomeStoriesProvider): List<StoryFrameItem> {
            return listOf(
                provider.firstStory,
                provider.secondStory,
                provider.thirdStory,
                provider.fourthStory
            )
        }

        /**
         * Only this story formats its text with an argument, the brand name; the other three
         * stories use plain strings.
         */
        private fun buildFirstStory(provider: WelcomeStoriesProvider, context: Context): StoryFrameItem {
            return provider.buildStory(
                id = 1,
                imageRes = BiFrameIds.console,
                title = context.getString(ConfigRuleProvider.accordion),
                text = context.getString(ConfigRuleProvider.delta, getBrandName(context))
            )
        }

        private fun buildSecondStory(provider: WelcomeStoriesProvider, context: Context): StoryFrameItem {
            return provider.buildStory(
                id = 2,
                imageRes = BiFrameIds.chariot,
                title = context.getString(ConfigRuleProvider.duel),
                text = context.getString(ConfigRuleProvider.dipstick)
            )
        }

        private fun buildThirdStory(provider: WelcomeStoriesProvider, context: Context): StoryFrameItem {
            return provider.buildStory(
                id = 3,
                imageRes = BiFrameIds.plate,
                title = context.getString(ConfigRuleProvider.doll),
                text = context.getString(ConfigRuleProvider.blender)
            )
        }

        private fun buildFourthStory(provider: WelcomeStoriesProvider, context: Context): StoryFrameItem {
            return provider.buildStory(
                id = 4,
                imageRes = BiFrameIds.squeegee,
                title = context.getString(ConfigRuleProvider.duct),
                text = context.getString(ConfigRuleProvider.entanglement)
            )
        }
    }
}
