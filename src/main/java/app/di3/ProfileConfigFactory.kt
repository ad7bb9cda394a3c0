/*
 * Builds a ReviewerModeDomain from a RemoteConfig and a StatusUseCase. Callers can pass both
 * values to create directly. They can instead hand two Providers to provider, which wraps them in
 * a ProfileConfigProvider; its invoke pulls fresh values and runs the same create path. Every
 * route ends at ProfileConfigFactory.create.
 */
package app.di3

import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider

object ProfileConfigFactory {
    fun create(
        remoteConfigLoader: RemoteConfig,
        profileRepository: StatusUseCase
    ): ReviewerModeDomain {
        return ReviewerModeDomain(remoteConfigLoader, profileRepository)
    }

    /**
     * The constructor is private, so instances come only from the companion provider function.
     */
    class ProfileConfigProvider private constructor(
        private val context: Provider<RemoteConfig>,
        private val secretStorage: Provider<StatusUseCase>
    ) :
        Factory<ReviewerModeDomain> {
        override fun invoke(): ReviewerModeDomain {
            // Both values are resolved again on every invoke, and a new ReviewerModeDomain is built each time.
            // The loader comes first, then the repository.
            return create(context.invoke(), secretStorage.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                remoteConfigLoader: RemoteConfig,
                profileRepository: StatusUseCase
            ): ReviewerModeDomain {
                return ProfileConfigFactory.create(remoteConfigLoader, profileRepository)
            }

            @JvmStatic
            fun provider(
                remoteConfigLoader: Provider<RemoteConfig>,
                profileRepository: Provider<StatusUseCase>
            ): Factory<ReviewerModeDomain> {
                // Each call returns a new wrapper; the Providers are stored here, not resolved.
                return ProfileConfigProvider(remoteConfigLoader, profileRepository)
            }
        }
    }
}
