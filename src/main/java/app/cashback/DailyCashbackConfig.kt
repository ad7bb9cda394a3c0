/*
 * Exposes the remote config's daily cashback flag, read afresh on every access.
 */
package app.cashback

import app.remoteconfig.RemoteConfig

class DailyCashbackConfig(
    private val remoteConfigLoader: RemoteConfig
) {
    val isDailyCashbackEnabled: Boolean
        get() = remoteConfigLoader.isDailyCashbackEnabled
}
