package traffic

import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags

/**
 * The traffic type setting: with the "Ignore traffic type" feature flag on, every install is
 * treated as non-organic, whatever its attribution says.
 */
class TrafficTypeConfig(private val featureFlagsUseCase: FeatureFlags) {

    /** Read on each call, so a flag changed at run time applies at once. */
    val forcesNonOrganic: Boolean
        get() = featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.IGNORE_TRAFFIC_TYPE)
}
