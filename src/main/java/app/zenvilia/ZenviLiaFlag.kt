/*
 * Checks whether the feature is enabled by reading remote config on each call.
 */
package app.zenvilia

import app.remoteconfig.RemoteConfig
import dev.zacsweers.metro.Inject

class ZenviLiaFlag @Inject constructor(
    private val remoteConfigLoader: RemoteConfig
) {
    fun isEnabled(): Boolean = remoteConfigLoader.isZenviLiaEnabled
}
