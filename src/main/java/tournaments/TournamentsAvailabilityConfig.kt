/*
 * Reports from remote config whether tournaments are on; availability reads the same flag.
 */
package tournaments

import app.remoteconfig.RemoteConfig

class TournamentsAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
) {
    fun isEnabled(): Boolean = remoteConfigLoader.isTournamentsEnabled

    fun isAvailable(): Boolean = isEnabled()
}
