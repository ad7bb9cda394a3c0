/*
 * Produces the build-info string by passing the API host and the remote-config platform variant to
 * VersionInfo.format.
 */
package app.splash2

import app.hostconfig.ApiEndpoints
import app.money.VersionInfo
import app.remoteconfig.RemoteConfig

class BuildInfoMapper(
    private val apiProvider: ApiEndpoints,
    private val remoteConfigLoader: RemoteConfig,
) {
    fun buildInfo(): String {
        return VersionInfo.format(
            hostUrl = apiProvider.getApiHost(),
            firebaseStatus = remoteConfigLoader.getPlatformVariant(),
        )
    }
}
