package app.updater

import kotlinx.coroutines.flow.Flow
import WebHostConfig.WebHostProvider
import android.content.Context
import app.channel.ChannelNameProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.flow2.observableWithInitial
import com.google.gson.Gson
import com.lorremex.trading.data.types.BundlesResponse
import ZalsaTro.LaunchFactory
import ZalsaTro.LaunchStrategy

/**
 * Main application updater that manages update strategies and bundle information
 */
class ApplicationUpdater(
    context: Context,
    webHostProvider: WebHostProvider,
    private val gson: Gson,
    private val versionInfoLoader: VersionInfoLoader,
    private val updatePrefs: UpdatePreferences
) {
    private val packageName: String = ChannelNameProvider.getChannel(context)
    private val launchFactory: LaunchFactory = LaunchFactory(context, webHostProvider)

    // Keeps the last strategy for late collectors: the start may read it after the refresh that set it.
    private val mutableState = MutableSharedFlow<LaunchStrategy?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Public state flow
    val state: Flow<LaunchStrategy?>
        get() = mutableState

    /**
     * The current update strategy
     */
    var updateStrategy by observableWithInitial(mutableState, null)
        private set

    /**
     * Refreshes the update information
     */
    suspend fun refresh() {
        try {
            val bundles = loadBundles()
            val strategy = createStrategy(bundles)
            updateStrategy = strategy
        } catch (e: Throwable) {
            // Clearing the strategy on any failure keeps an outdated strategy from staying current
            // after a failed refresh.
            updateStrategy = null
            throw e // Re-throw to be handled by caller
        }
    }

    /**
     * Creates an update strategy from bundle information
     */
    private fun createStrategy(bundlesResponse: BundlesResponse): LaunchStrategy {
        // Bundles are keyed by the channel name from ChannelNameProvider. A missing key throws
        // instead of returning a default.
        val bundle = bundlesResponse.bundles.get(packageName)
            ?: throw BundleNotFoundException(packageName)

        return launchFactory.create(bundle)
    }

    /**
     * Loads bundle information from cache or remote source
     */
    private suspend fun loadBundles(): BundlesResponse {
        // The cache counts as fresh only if it was saved on today's local date, so the first call
        // each day goes to the network.
        val isFresh = !updatePrefs.needsUpdateToday()

        return if (isFresh) {
            // Load from cache
            val jsonData = updatePrefs.getVersionInfo()
            // If no JSON is cached, fromJson returns null and the !! throws; refresh then clears
            // the strategy and rethrows.
            gson.fromJson(jsonData, BundlesResponse::class.java)!!
        } else {
            // Fetch from remote and save to cache
            val response = versionInfoLoader.fetchBundles()
            // The cache is written only after a successful fetch, so a failed request keeps the
            // old data and date, and the next call tries again.
            updatePrefs.saveVersionInfo(gson.toJson(response))
            response
        }
    }
}
