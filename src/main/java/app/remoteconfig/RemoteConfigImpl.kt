package app.remoteconfig

import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import tracking.RequestTracker

/**
 * The app's remote config: Firebase Remote Config's active values. Each fetch activates the latest
 * published values and applies them to the typed fields.
 */
class RemoteConfigImpl(
    private val featureFlagsUseCase: FeatureFlags,
    private val appLoadingLogger: RequestTracker,
    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
) : RemoteConfig() {

    override suspend fun fetchConfig() {
        // The debug flag keeps fetches at most hourly; without it every fetch reaches the service.
        val interval = if (featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.FIREBASE_FETCH_INTERVAL)) ONE_HOUR_SECONDS else 0L
        firebaseRemoteConfig.setMinimumFetchIntervalInSeconds(interval)
        appLoadingLogger.addRequestLog(FETCH_URL, RequestTracker.RequestStatus.LOADING, startTime = System.currentTimeMillis())
        try {
            firebaseRemoteConfig.fetchAndActivate()
        } catch (e: Exception) {
            appLoadingLogger.addRequestLog(FETCH_URL, RequestTracker.RequestStatus.FAILED, endTime = System.currentTimeMillis())
            throw e
        }
        appLoadingLogger.addRequestLog(FETCH_URL, RequestTracker.RequestStatus.SUCCESS, endTime = System.currentTimeMillis())
        applyConfig(firebaseRemoteConfig.all)
    }

    override fun getString(key: String, defaultValue: String): String = rawConfig[key] ?: defaultValue

    override fun getLong(key: String, defaultValue: Long): Long = rawConfig[key]?.toLongOrNull() ?: defaultValue

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue

    /** The version of the active template, which the build info shows. */
    override fun getPlatformVariant(): Int = firebaseRemoteConfig.templateVersion.toInt()

    private companion object {
        val FETCH_URL = "https://firebaseremoteconfig.googleapis.com/".toHttpUrl()
    }
}
