/*
 * Defers license key setup until remote config has loaded. initialize only registers a listener,
 * and when that listener fires, the loader is passed to every LicenseKeyHolder in the set.
 */
package startup

import android.app.Application
import app.license.LicenseKeyHolder
import app.remoteconfig.RemoteConfig

class RemoteConfigInitializer(
    private val remoteConfigLoader: RemoteConfig,
    private val remoteKeyWaiters: Set<LicenseKeyHolder>
) : AppInitializer {

    override fun initialize(application: Application) {
        remoteConfigLoader.addListener(::onRemoteConfigLoaded)
    }

    private fun onRemoteConfigLoaded() {
        remoteKeyWaiters.forEach { it.initialize(remoteConfigLoader) }
    }
}
