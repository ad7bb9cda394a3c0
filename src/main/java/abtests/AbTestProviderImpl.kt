package abtests

import app.remoteconfig.RemoteConfig

/** The A/B tests of one platform service; the platform runs only while remote config enables it. */
class AbTestProviderImpl(private val remoteConfig: RemoteConfig) {
    fun isEnabled(): Boolean = remoteConfig.lanviTorEnabled
}
