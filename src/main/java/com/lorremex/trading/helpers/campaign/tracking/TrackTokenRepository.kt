package com.lorremex.trading.helpers.campaign.tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.InstallRequestData
import com.lorremex.trading.data.types.TrackToken
import app.flow2.observableDefault
import app.install.InstallPreferences
import install.tracking.TrackTokenLoader

/**
 * Holds the track token as observable state. The token is restored from
 * [installPrefs] on creation and handed to [saveTrackToken] by the delegate.
 */
internal class TrackTokenRepository(
    private val gson: Gson,
    private val trackTokenLoader: TrackTokenLoader,
    private val installPrefs: InstallPreferences,
) {

    private val mutableTrackTokenFlow: MutableStateFlow<TrackToken?> =
        MutableStateFlow(restoreTrackToken())
    private val trackTokenFlow: Flow<TrackToken?> = mutableTrackTokenFlow

    /**
     * Every assignment goes through the delegate to saveTrackToken, so the stored payload follows
     * the in-memory token.
     */
    var trackToken: TrackToken? by
        (trackTokenFlow as MutableStateFlow<TrackToken?>).observableDefault(::saveTrackToken)
        private set

    /**
     * Serializes the given [token] as JSON and stores it in [installPrefs];
     * `null` is stored as `null`.
     */
    private fun saveTrackToken(token: TrackToken?) {
        // Writing null for a null token makes restoreTrackToken return null on the next start.
        installPrefs.trackTokenData = token?.let { gson.toJson(it) }
    }

    /**
     * Restores a previously stored [TrackToken] from [installPrefs].
     * Returns `null` when no stored payload exists.
     */
    private fun restoreTrackToken(): TrackToken? {
        return installPrefs.trackTokenData?.let {
             gson.fromJson<TrackToken>(it, object : TypeToken<TrackToken>() {}.type)
        }
    }

    /**
     * Loads a token for [installRequestData] through [trackTokenLoader]
     * and assigns it to [trackToken].
     */
    suspend fun refreshTrackToken(installRequestData: InstallRequestData) {
        // If load throws, the assignment is skipped and the previous token stays in memory and
        // storage.
        trackToken = trackTokenLoader.load(installRequestData)
    }

    fun clearTrackToken() {
        // Goes through the persisting delegate, so the stored payload is cleared too.
        trackToken = null
    }
}
