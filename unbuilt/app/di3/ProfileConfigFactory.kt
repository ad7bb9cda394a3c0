package app.di3

import domain.Domain
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider as InjectedValue

object ProfileConfigFactory {
    fun create(
        remoteConfigLoader: RemoteConfigs.RemoteConfigLoader,
        profileRepository: Profiles.ProfileRepository
    ): Domain {
        return Domain(remoteConfigLoader, profileRepository)
    }

    /**
     * The private constructor means instances come only from provider(). context holds the remote
     * config loader and secretStorage holds the profile repository.
     */
    class ProfileConfigProvider private constructor(
        private val context: InjectedValue<RemoteConfigs.RemoteConfigLoader>,
        private val secretStorage: InjectedValue<Profiles.ProfileRepository>
    ) :
        Factory<Domain> {
        override fun invoke(): Domain {
            // Both values are resolved again on every invoke, and a new Domain is built each time.
            // The loader comes first, then the repository.
            return create(context.invoke(), secretStorage.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                remoteConfigLoader: RemoteConfigs.RemoteConfigLoader,
                profileRepository: Profiles.ProfileRepository
            ): Domain {
                return ProfileConfigFactory.create(remoteConfigLoader, profileRepository)
            }

            @JvmStatic
            fun provider(
                remoteConfigLoader: InjectedValue<RemoteConfigs.RemoteConfigLoader>,
                profileRepository: InjectedValue<Profiles.ProfileRepository>
            ): Factory<Domain> {
                return ProfileConfigProvider(remoteConfigLoader, profileRepository)
            }
        }
    }
}
