/*
 * Picks the screen an authorization flow starts on and the orientation settings for it, reading
 * the welcome-stories check, the user session and the orientation config afresh on every call.
 */
package auth.screens

import config.AuthorizationScreenOrientationConfig

import app.onboarding.stories.OnboardingAvailabilityChecker
import app.usersession.UserSessionUseCase

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class AuthScreenFactory internal constructor(
    private val authorizationScreenOrientationConfig: AuthorizationScreenOrientationConfig,
    private val welcomeStoriesAvailabilityUseCase: OnboardingAvailabilityChecker,
    private val userSessionUseCase: UserSessionUseCase,
) {
    /**
     * Branches are checked in order, so enabled welcome stories win even for an authorized user;
     * the other two screens both get "app_start".
     */
    fun createStartScreen(): FragmentScreen = when {
        welcomeStoriesAvailabilityUseCase.isWelcomeStoriesEnabled() -> WelcomeStoriesScreen()
        userSessionUseCase.isAuthorized -> AppStartAlternateScreen("app_start")
        else -> SignUpScreen("app_start")
    }

    fun createOrientationSettings(): OrientationSettings = OrientationSettings(
        relaxedOrientation = orientation,
        fallBackOrientation = defaultOrientation
    )

    private val orientation: Int
        get() = authorizationScreenOrientationConfig.orientation

    private val defaultOrientation: Int
        get() {
            // Always the companion constant, whatever the config holds.
            return ORIENTATION_FALLBACK
        }

    companion object {
        private const val ORIENTATION_FALLBACK = 18
    }
}
