package app.fendaDex

import app.remoteconfig.RemoteConfig as RemoteConfigLoader

class FendaDexAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfigLoader,
) {
    /**
     * Re-read from the loader on every access rather than stored here.
     */
    val isFendaDexEnabled: Boolean
        get() = remoteConfigLoader.isFendaDexEnabled
}
