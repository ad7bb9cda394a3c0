/*
 * Reports whether the marathon is enabled by reading the remote config flag isMarathon2608Enabled.
 */
package com.lorremex.trading.modules.marathon

import app.remoteconfig.RemoteConfig

class MarathonAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
) {
    fun isEnabled(): Boolean = remoteConfigLoader.isMarathon2608Enabled
}
