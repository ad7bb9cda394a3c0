/*
 * Supplies welcome story frames, picking the full or reduced set from the given flag.
 */
package app.onboarding.stories

import app.stories.model.StoryFrameAdapterItem as StoryFrameItem

interface WelcomeStoriesSource {
    fun getStories(isExtendedWelcomeStoriesEnabled: Boolean): List<StoryFrameItem>
}
