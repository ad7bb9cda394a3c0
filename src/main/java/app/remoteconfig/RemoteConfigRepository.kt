package app.remoteconfig

import app.config.RemoteConfigStorage

/**
 * Keeps the remote config across starts: a fetched config with values is stored; a fetch that
 * brought no values gets the last stored ones applied, so the app does not run on bare defaults.
 */
class RemoteConfigRepository(
    private val remoteConfigLoader: RemoteConfig,
    private val remoteConfigStorage: RemoteConfigStorage,
) {

    suspend fun preload(config: RemoteConfig) {
        if (config.rawConfig.isNotEmpty()) {
            remoteConfigStorage.save(HashMap(config.rawConfig))
        } else {
            remoteConfigStorage.load()?.takeIf { it.isNotEmpty() }?.let(remoteConfigLoader::applyConfig)
        }
    }
}
