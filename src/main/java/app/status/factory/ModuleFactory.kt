/*
 * Builds StatusCalculator and FeatureGate instances, either directly from ready dependencies or
 * lazily through Provider wrappers. Each nested provider holds providers for its dependencies,
 * resolves them on every invoke, and passes the results to the matching top-level factory method.
 * Direct and provider-based construction therefore share one code path.
 */
package app.status.factory

import app.core.functional.Provider
import features.FeatureToggle
import app.remoteconfig.RemoteConfig
import app.status.FeatureGate
import app.status.StatusCalculator
import app.status.StatusUseCase

object ModuleFactory {
    
    fun createStatusCalculator(statusUseCase: StatusUseCase): StatusCalculator {
        return StatusCalculator(statusUseCase)
    }
    
    fun createFeature(
        featureToggle: FeatureToggle,
        remoteConfigLoader: RemoteConfig
    ): FeatureGate {
        return FeatureGate(featureToggle, remoteConfigLoader)
    }

    /**
     * The private constructor means instances come only from createStatusProvider. Each invoke
     * resolves the wrapped provider again and builds a new StatusCalculator, so no calculator is
     * cached.
     */
    class StatusUseCaseProvider private constructor(
        private val statusUseCaseProvider: Provider<StatusUseCase>
    ) : Provider<StatusCalculator> {

        override fun invoke(): StatusCalculator {
            return createStatus(statusUseCaseProvider())
        }

        companion object {
            @JvmStatic
            fun createStatusProvider(statusUseCase: Provider<StatusUseCase>): Provider<StatusCalculator> {
                return StatusUseCaseProvider(statusUseCase)
            }

            @JvmStatic
            fun createStatus(statusUseCase: StatusUseCase): StatusCalculator {
                // This unqualified call resolves to the enclosing
                // ModuleFactory.createStatusCalculator, because this companion has no member of
                // that name.
                return createStatusCalculator(statusUseCase)
            }
        }
    }

    class FeatureProvider private constructor(
        private val featureToggleProvider: Provider<FeatureToggle>,
        private val remoteConfigLoaderProvider: Provider<RemoteConfig>
    ) : Provider<FeatureGate> {

        override fun invoke(): FeatureGate {
            // The toggle provider is resolved before the config provider, since Kotlin evaluates
            // arguments left to right.
            return createFeature(featureToggleProvider(), remoteConfigLoaderProvider())
        }

        companion object {
            @JvmStatic
            fun createFeatureProvider(
                featureToggle: Provider<FeatureToggle>,
                remoteConfigLoader: Provider<RemoteConfig>
            ): Provider<FeatureGate> {
                return FeatureProvider(featureToggle, remoteConfigLoader)
            }

            @JvmStatic
            fun createFeature(
                featureToggle: FeatureToggle,
                remoteConfigLoader: RemoteConfig
            ): FeatureGate {
                // The ModuleFactory qualifier is required here, because an unqualified
                // createFeature would bind to this companion method and recurse endlessly.
                return ModuleFactory.createFeature(featureToggle, remoteConfigLoader)
            }
        }
    }
}
