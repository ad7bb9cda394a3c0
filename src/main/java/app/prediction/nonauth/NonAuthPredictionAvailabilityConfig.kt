package app.prediction.nonauth

import app.remoteconfig.RemoteConfig

/** Predictions shown before sign-in follow the remote predictions flag, read on every call. */
class NonAuthPredictionAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
) {
    fun isAvailable(): Boolean = remoteConfigLoader.predictionsEnabled
}
