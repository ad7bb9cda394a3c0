/*
 * Carries the logo drawable for the welcome stories screen.
 */
package app.onboarding.stories

import android.graphics.drawable.Drawable

data class WelcomeStoriesVO(
    val authorizationLogo: Drawable
)
