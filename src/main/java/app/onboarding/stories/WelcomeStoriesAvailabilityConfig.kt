/*
 * Reports whether welcome stories are enabled from the feature toggle's isFavorite flag.
 */
package app.onboarding.stories

import features.FeatureToggle

class WelcomeStoriesAvailabilityConfig(private val featureToggle: FeatureToggle) {

    fun isEnabled(): Boolean {
        return featureToggle.isFavorite()
    }
}
