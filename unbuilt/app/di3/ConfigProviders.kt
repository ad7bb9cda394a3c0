/*
 * Builds restriction and config objects for dependency injection: plain functions on the outer
 * object construct each one directly, and nested factories wrap those functions. Each factory
 * stores Provider handles for its inputs. On invoke it resolves every handle and passes the values
 * to its companion's create function, which forwards them to the matching outer function. Factory
 * constructors are private, so callers get factories through the companion's provider().
 * UserAttributesMapperProvider is a single object with no inputs.
 */
package app.di3

import TournamentHolder.BonusesAvailabilityState
import app.install.InstallConversionStore
import com.google.gson.Gson
import dev.zacsweers.metro.internal.Factory
import app.domain.trading.FttRestriction
import app.payments.config.PaymentsRestrictionConfig
import app.di3.ProfileRepository
import dev.zacsweers.metro.Provider
import app.di3.RemoteConfigLoader
import restrictions.FeatureRestriction
import restrictions.FeatureRestrictionsObserver
import restrictions.UserAttributesMapper
import app.di3.AppScope

/**
 * Holds the construction logic in one place. The factory classes below call these functions rather
 * than the constructors, so a constructor's signature only has to change here.
 */
object ConfigProviders {

    /**
     * Takes the parsed-JSON helper and the remote config loader and returns a new config on every
     * call, with no caching.
     */
    fun createPaymentsRestrictionConfig(
        gson: Gson,
        remoteConfigLoader: RemoteConfigLoader
    ): PaymentsRestrictionConfig = PaymentsRestrictionConfig(gson, remoteConfigLoader)

    /**
     * Takes no inputs. UserAttributesMapperProvider reaches this constructor only through this
     * function.
     */
    fun newUserAttributesMapper() = UserAttributesMapper()

    fun createFttRestriction(
        gson: Gson,
        remoteConfigLoader: RemoteConfigLoader,
    ) = FttRestriction(gson, remoteConfigLoader)

    /**
     * Has the same two-argument shape as the payments and Ftt builders. The three differ only in
     * the type they construct.
     */
    fun createBonusesAvailabilityState(
        gson: Gson,
        remoteConfigLoader: RemoteConfigLoader
    ) = BonusesAvailabilityState(gson, remoteConfigLoader)

    /**
     * Forwards all six inputs positionally in the constructor's order. featureRestrictions is
     * passed as the Set it arrives as, so an empty set reaches the observer unchanged.
     */
    fun createFeatureRestrictionsObserver(
        profileRepository: ProfileRepository,
        remoteConfigLoader: RemoteConfigLoader,
        installConversionUseCase: InstallConversionStore,
        scope: AppScope,
        userAttributesMapper: UserAttributesMapper,
        featureRestrictions: Set<FeatureRestriction>
    ) = FeatureRestrictionsObserver(
        profileRepository,
        remoteConfigLoader,
        installConversionUseCase,
        scope,
        userAttributesMapper,
        featureRestrictions
    )

    /**
     * Factory for FeatureRestrictionsObserver that holds six Provider handles instead of resolved
     * values. No dependency is fetched until invoke runs.
     */
    class RepositoryProvider private constructor(
        private val profileRepositoryProvider: Provider<ProfileRepository>,
        private val remoteConfigLoaderProvider: Provider<RemoteConfigLoader>,
        private val installConversionUseCaseProvider: Provider<InstallConversionStore>,
        private val scopeProvider: Provider<AppScope>,
        private val userAttributesMapperProvider: Provider<UserAttributesMapper>,
        private val featureRestrictionsProvider: Provider<Set<FeatureRestriction>>
    ) : Factory<FeatureRestrictionsObserver> {

        // Resolves the handles in declaration order on each call and builds a fresh observer each
        // time. The handles decide whether repeated calls get the same inputs.
        override fun invoke() = createRepository(
            profileRepositoryProvider.invoke(),
            remoteConfigLoaderProvider.invoke(),
            installConversionUseCaseProvider.invoke(),
            scopeProvider.invoke(),
            userAttributesMapperProvider.invoke(),
            featureRestrictionsProvider.invoke()
        )

        companion object {
            // @JvmStatic also exposes this companion function as a static method, for Java callers
            // that need no factory instance.
            @JvmStatic
            fun createRepository(
                profileRepository: ProfileRepository,
                remoteConfigLoader: RemoteConfigLoader,
                installConversionUseCase: InstallConversionStore,
                scope: AppScope,
                userAttributesMapper: UserAttributesMapper,
                featureRestrictions: Set<FeatureRestriction>
            ) = createFeatureRestrictionsObserver(profileRepository, remoteConfigLoader, installConversionUseCase, scope, userAttributesMapper, featureRestrictions)

            // Wraps the six handles without resolving any of them. Creating the factory therefore
            // has no side effects on its dependencies.
            @JvmStatic fun provider(
                profileRepository: Provider<ProfileRepository>,
                remoteConfigLoader: Provider<RemoteConfigLoader>,
                installConversionUseCase: Provider<InstallConversionStore>,
                scope: Provider<AppScope>,
                userAttributesMapper: Provider<UserAttributesMapper>,
                featureRestrictions: Provider<Set<FeatureRestriction>>
            ): Factory<FeatureRestrictionsObserver> = RepositoryProvider(
                profileRepository,
                remoteConfigLoader,
                installConversionUseCase,
                scope,
                userAttributesMapper,
                featureRestrictions
            )
        }
    }

    /**
     * Declared as an object because the mapper needs no inputs, so one factory serves every
     * caller.
     */
    object UserAttributesMapperProvider : Factory<UserAttributesMapper> {

        /**
         * Returns a newly built mapper on each call. Only the factory is shared, not the mapper.
         */
        override fun invoke() = createUserAttributesMapper()

        @JvmStatic
        fun createUserAttributesMapper() = newUserAttributesMapper()

        /**
         * Returns this same object every time, instead of allocating a new factory.
         */
        @JvmStatic
        fun provider(): Factory<UserAttributesMapper> = UserAttributesMapperProvider
    }

    /**
     * Despite the type's name, invoke produces a PaymentsRestrictionConfig, as declared by its
     * Factory type argument.
     */
    class UserAttributesProvider private constructor(
        private val gsonProvider: Provider<Gson>,
        private val remoteConfigLoaderProvider: Provider<RemoteConfigLoader>
    ) : Factory<PaymentsRestrictionConfig> {

        /**
         * Reads both handles when invoked, then delegates through the companion to
         * createPaymentsRestrictionConfig.
         */
        override fun invoke() = createUserAttributesSource(
            gsonProvider.invoke(),
            remoteConfigLoaderProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun createUserAttributesSource(
                gson: Gson,
                remoteConfigLoader: RemoteConfigLoader
            ) = createPaymentsRestrictionConfig(gson, remoteConfigLoader)

            @JvmStatic
            fun provider(
                gson: Provider<Gson>,
                remoteConfigLoader: Provider<RemoteConfigLoader>
            ): Factory<PaymentsRestrictionConfig> = UserAttributesProvider(gson, remoteConfigLoader)
        }
    }

    /**
     * Produces an FttRestriction from the same two handle types the payments factory uses.
     */
    class ConfigClientProvider private constructor(
        private val gsonProvider: Provider<Gson>,
        private val remoteConfigLoaderProvider: Provider<RemoteConfigLoader>
    ) : Factory<FttRestriction> {

        /**
         * Both handles are resolved on every invoke, and each call returns a new FttRestriction.
         */
        override fun invoke() = createConfigClient(
            gsonProvider.invoke(),
            remoteConfigLoaderProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun createConfigClient(
                gson: Gson,
                remoteConfigLoader: RemoteConfigLoader,
            ) = createFttRestriction(gson, remoteConfigLoader)

            @JvmStatic
            fun provider(
                gson: Provider<Gson>,
                remoteConfigLoader: Provider<RemoteConfigLoader>,
            ): Factory<FttRestriction> = ConfigClientProvider(gson, remoteConfigLoader)
        }
    }

    /**
     * Produces a BonusesAvailabilityState and follows the same two-handle pattern as the two
     * factories above.
     */
    class ConfigSourceProvider private constructor(
        private val gsonProvider: Provider<Gson>,
        private val remoteConfigLoaderProvider: Provider<RemoteConfigLoader>
    ) : Factory<BonusesAvailabilityState> {

        /**
         * Delegates to createBonusesAvailabilityState through createConfigSource. Either function
         * can be called directly when the inputs are already resolved.
         */
        override fun invoke() = createConfigSource(
            gsonProvider.invoke(),
            remoteConfigLoaderProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun createConfigSource(
                gson: Gson,
                remoteConfigLoader: RemoteConfigLoader
            ) = createBonusesAvailabilityState(gson, remoteConfigLoader)

            @JvmStatic
            fun provider(
                gson: Provider<Gson>,
                remoteConfigLoader: Provider<RemoteConfigLoader>
            ): Factory<BonusesAvailabilityState> = ConfigSourceProvider(gson, remoteConfigLoader)
        }
    }
}
