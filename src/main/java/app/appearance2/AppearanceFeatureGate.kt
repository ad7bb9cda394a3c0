/*
 * Reports whether appearance is enabled by asking the injected feature toggle.
 */
package app.appearance2

import features.FeatureToggle

class AppearanceFeatureGate(
    private val featureToggle: FeatureToggle,
) {
    fun isEnabled(): Boolean = featureToggle.isAppearanceEnabled()
}
