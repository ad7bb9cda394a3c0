/*
 * Opens the welcome stories screen and the sign-up screen through the navigation router and
 * supplies the welcome screen's view data. getStoryVO asks the availability checker which frame
 * set to use, fetches those frames from the source and hands them to the mapper. The mapper also
 * supplies the screen's logo state.
 */
package app.onboarding.stories

import auth.screens.AppStartAlternateScreen
import auth.screens.SignUpScreen
import app.navigation.host.NavigationRouter
import app.stories.action.StoryVO

class WelcomeStoriesRouter internal constructor(
    private val fullscreenController: NavigationRouter,
    private val welcomeStoriesMapper: WelcomeStoriesMapper,
    private val welcomeStoriesAvailabilityUseCase: OnboardingAvailabilityChecker,
    private val welcomeStoryFramesProvider: WelcomeStoriesSource,
) {
    fun openWelcomeStories() {
        fullscreenController.openScreen(
            AppStartAlternateScreen(
                "welcome_stories_screen"
            )
        )
    }

    fun openSignUp() {
        // openedFrom repeats the literal used when the welcome screen opens, so the two must
        // change together.
        fullscreenController.openScreen(
            SignUpScreen(
                openedFrom = "welcome_stories_screen"
            )
        )
    }

    internal fun getWelcomeStoriesVO(): WelcomeStoriesVO {
        return welcomeStoriesMapper.mapToWelcomeStoriesVO()
    }

    internal fun getStoryVO(): StoryVO {
        // Frames are fetched again on every call: all of them while the availability checker finds
        // the full product available, else the reduced set.
        val storyFrames = welcomeStoryFramesProvider.getStories(welcomeStoriesAvailabilityUseCase.isAvailable())
        // Repetition is always requested here, so the mapper never decides it.
        return welcomeStoriesMapper.mapToStoryVO(
            storyFrames = storyFrames,
            isRepeating = true
        )
    }

    companion object
}
