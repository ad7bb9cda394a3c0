/*
 * Exposes the remote-config FendaDex switch, read from the loader on every access.
 */
package app.fendaDex

import app.remoteconfig.RemoteConfig

class FendaDexAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
) {
    val isFendaDexEnabled: Boolean
        get() = remoteConfigLoader.isFendaDexEnabled
}
