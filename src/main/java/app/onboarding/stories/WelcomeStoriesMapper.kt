/*
 * Builds the welcome screen state from the small logo and wraps story frames and a repeat flag in
 * a StoryVO.
 */
package app.onboarding.stories

import app.logo.LogoPair
import app.stories.action.StoryVO
import app.stories.model.StoryFrameAdapterItem as StoryFrameItem

class WelcomeStoriesMapper(
    private val logoProvider: LogoPair,
) {
    fun mapToWelcomeStoriesVO(): WelcomeStoriesVO {
        return WelcomeStoriesVO(
            authorizationLogo = logoProvider.smallLogo
        )
    }

    fun mapToStoryVO(
        storyFrames: List<StoryFrameItem>,
        isRepeating: Boolean,
    ): StoryVO {
        // Both zeros are positional, so reordering StoryVO's parameters would silently shift them.
        return StoryVO(
            storyFrames,
            0,
            0,
            isRepeating
        )
    }
}
