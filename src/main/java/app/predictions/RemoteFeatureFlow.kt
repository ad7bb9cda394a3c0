/*
 * Reports whether predictions are enabled from two independent sources, the remote config's
 * predictionsEnabled flag and the feature toggle. The remote flag is read once via isEnabled or
 * observed via enabledFlow, and the two sources are never combined.
 */
package app.predictions

import features.FeatureToggle
import app.remoteconfig.RemoteConfig
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Inject
class RemoteFeatureFlow(
    private val remoteConfigLoader: RemoteConfig,
    private val featureToggle: FeatureToggle,
) {
    /**
     * Passing this during construction works because owner is used only once collection starts.
     */
    val enabledFlow: Flow<Boolean> = EnabledFlow(
        upstream = remoteConfigLoader.configFlow,
        owner = this,
    )

    fun isEnabled(): Boolean {
        return isRemoteEnabled(remoteConfigLoader)
    }

    fun isFeatureToggled(): Boolean {
        return featureToggle.isPredictionEnabled()
    }

    private fun isRemoteEnabled(remoteConfig: RemoteConfig): Boolean {
        return remoteConfig.predictionsEnabled
    }

    // Emits, for every config from upstream, whether the remote flag is enabled.
    private class EnabledFlow(
        private val upstream: Flow<RemoteConfig>,
        private val owner: RemoteFeatureFlow,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collector subscribes upstream anew, and equal consecutive flags are emitted
            // again.
            upstream.collect(
                FlowCollector { remoteConfig ->
                    collector.emit(owner.isRemoteEnabled(remoteConfig))
                }
            )
        }
    }
}
