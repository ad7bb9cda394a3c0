/*
 * Sync task that only waits: onStart loads the wait from remote config and onStop clears it.
 */
package remoteconfig.sync

import kotlinx.coroutines.delay
import app.remoteconfig.RemoteConfig

class RemoteConfigSyncTask(
    private val remoteConfigLoader: RemoteConfig
) : SyncTask {

    private var lastFetchTime = 0L

    override suspend fun runSync() {
        // With a zero value, as before onStart or after onStop, this returns without waiting.
        delay(lastFetchTime)
    }

    override fun onStart() {
        lastFetchTime = remoteConfigLoader.coreReloadDelayMs
    }

    override fun onStop() {
        lastFetchTime = 0L
    }
}
