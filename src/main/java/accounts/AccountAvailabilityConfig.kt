/*
 * Reports account availability as enabled exactly when the injected feature toggle is.
 */
package accounts

import features.FeatureToggle

class AccountAvailabilityConfig(
    private val featureToggle: FeatureToggle
) {
    fun isEnabled() = featureToggle.isEnabled()
}
