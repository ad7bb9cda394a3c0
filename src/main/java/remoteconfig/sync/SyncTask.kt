/*
 * Contract for a suspendable sync job plus start and stop hooks.
 */
package remoteconfig.sync

interface SyncTask {
    suspend fun runSync()
    fun onStart()
    fun onStop()
}
