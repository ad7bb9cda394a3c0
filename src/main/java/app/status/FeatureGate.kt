/*
 * Exposes two feature flags as read-only properties; each getter reads its source again on every
 * access instead of storing the value.
 */
package app.status

import features.FeatureToggle
import app.remoteconfig.RemoteConfig

class FeatureGate(
    private val featureToggle: FeatureToggle,
    private val remoteConfigLoader: RemoteConfig,
) {
    val isRemoteEnabled: Boolean
        get() = remoteConfigLoader.isStatusesEnabledForFreeStatus

    val isDorsalinExtraEventsEnabled: Boolean
        get() = featureToggle.isDorsalinExtraEventsEnabled
}
