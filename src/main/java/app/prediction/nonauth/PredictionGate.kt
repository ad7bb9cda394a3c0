package app.prediction.nonauth

import features.FeatureToggle

/** Feature flag check for predictions. */
class PredictionGate(
    private val featureToggle: FeatureToggle,
) {
    /**
     * Asks the toggle on every call; this class caches nothing.
     */
    fun isEnabled(): Boolean = featureToggle.isPredictionEnabled()
}
