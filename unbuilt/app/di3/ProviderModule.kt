/*
 * Builds the app's storage, cache and config objects for the Metro dependency graph. The companion
 * of ProviderModule holds one plain function per type, and each one calls that type's constructor;
 * most pass a Context and a Gson, while FeatureConfig takes FeatureFlags and ServerTimeProvider
 * and StoragesRepository takes a Set of Storage. Each nested factory stores providers (vY4HVs95qt)
 * for those inputs and resolves them only when its invoke runs. invoke then goes through the
 * factory's own static companion function to the matching ProviderModule function. A factory can
 * only be obtained through its create method, because the constructors are private.
 */
package app.di3

import android.content.Context
import app.chart.ChartSettingsStorage
import app.config.AuthConfigCache
import app.config.PrivateConfigCache
import app.config.RemoteConfigStorage
import app.datastore.Storage
import app.datastore.StoragesRepository
import app.featureconfig.FeatureConfig
import app.featureflags.FeatureFlags
import app.locales.LocalesCache
import app.logo.ServerTimeProvider
import app.profile.screens.ProfileRepository
import app.storage.LocalStorage
import com.google.gson.Gson
import com.lorremex.trading.modules.lottery.LotteryRepository2
import com.lorremex.trading.modules.marathon.MarathonStorage
import com.lorremex.trading.modules.market.MarketStorage
import com.lorremex.trading.modules.tournaments.TournamentModule
import com.lorremex.trading.modules.trading.assets.data.AssetsStorage
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import dev.zacsweers.metro.Provider as vY4HVs95qt
import kotlin.jvm.JvmStatic

/**
 * Declares no members of its own. Every provider function lives in the companion, so callers reach
 * them as ProviderModule.name, as the factories below do.
 */
interface ProviderModule {
    
    /**
     * These functions keep no state and build a new object on every call, so two calls with the
     * same inputs give two distinct instances.
     */
    companion object {
        
        /**
         * Provides the locales cache.
         */
        fun assetsCache(
            context: Context,
            gson: Gson
        ): LocalesCache {
            // Hands context and gson to the LocalesCache constructor in that order, with no checks
            // and no caching.
            return LocalesCache(context,gson)
        }

        /**
         * Provides the local storage.
         */
        fun localStorage(
            context: Context,
            gson: Gson
        ): LocalStorage {
            // Returns a new LocalStorage on every call, so repeated calls do not share the
            // instance.
            return LocalStorage(context,gson)
        }

        /**
         * Provides the private config cache.
         */
        fun userSettingsCache(
            context: Context,
            gson: Gson
        ): PrivateConfigCache {
            // Builds a PrivateConfigCache from the same two inputs that the other storage
            // providers here take.
            return PrivateConfigCache(context,gson)
        }

        /**
         * Provides the auth config cache.
         */
        fun questDataCache(
            context: Context,
            gson: Gson
        ): AuthConfigCache {
            // Returns a new AuthConfigCache, with context and gson passed in that order.
            return AuthConfigCache(context,gson)
        }

        /**
         * Provides the feature config.
         */
        fun featureConfigRepository(
            featureFlagsUseCase: FeatureFlags,
            serverTimeProvider: ServerTimeProvider
        ): FeatureConfig {
            // This is the only provider here that takes neither a Context nor a Gson. It wires
            // FeatureFlags and ServerTimeProvider into FeatureConfig, in the constructor's
            // parameter order.
            return FeatureConfig(featureFlagsUseCase,serverTimeProvider)
        }

        /**
         * Provides the repository over all registered storages.
         */
        fun checklistCache(
            storages: Set<Storage>
        ): StoragesRepository {
            // Passes the set through unchanged. Because it is a Set, equal Storage entries can
            // appear only once.
            return StoragesRepository(storages)
        }

        /**
         * Provides the remote config storage.
         */
        fun walkthroughCache(
            context: Context,
            gson: Gson
        ): RemoteConfigStorage {
            // Builds a RemoteConfigStorage directly from context and gson.
            return RemoteConfigStorage(context,gson)
        }

        /**
         * Provides the assets storage.
         */
        fun cacheManager(
            context: Context,
            gson: Gson
        ): AssetsStorage {
            // Returns a new AssetsStorage each time it is called.
            return AssetsStorage(context,gson)
        }

        /**
         * Provides the profile repository.
         */
        fun preferencesStorage(
            context: Context,
            gson: Gson
        ): ProfileRepository {
            // Constructs a ProfileRepository from context and gson, in that order.
            return ProfileRepository(context,gson)
        }

        /**
         * Provides the chart settings storage.
         */
        fun fileStorage(
            context: Context,
            gson: Gson
        ): ChartSettingsStorage {
            // Builds a ChartSettingsStorage from the same two inputs.
            return ChartSettingsStorage(context,gson)
        }

        /**
         * Provides the market storage.
         */
        fun contentDetailRepository(
            context: Context,
            gson: Gson
        ): MarketStorage {
            // Returns a new MarketStorage built from context and gson.
            return MarketStorage(context,gson)
        }

        /**
         * Provides the tournament module.
         */
        fun contentFeedbackRepository(
            context: Context,
            gson: Gson
        ): TournamentModule {
            // Constructs a TournamentModule, passing context first and gson second.
            return TournamentModule(context,gson)
        }

        /**
         * Provides the lottery repository.
         */
        fun simulationCache(
            context: Context,
            gson: Gson
        ): LotteryRepository2 {
            // Returns a new LotteryRepository2 on every call.
            return LotteryRepository2(context,gson)
        }

        /**
         * Provides the marathon storage.
         */
        fun caseAttachmentCache(
            context: Context,
            gson: Gson
        ): MarathonStorage {
            // Builds a MarathonStorage from context and gson.
            return MarathonStorage(context,gson)
        }
        /**
         * Factory for LocalesCache. It keeps providers for Context and Gson and resolves both on
         * every invoke, so each call yields a new LocalesCache.
         */
        class AssetsProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<LocalesCache> {

            /**
             * The unqualified call binds to this class's companion assetsCache, which then
             * delegates to ProviderModule. Context is resolved before Gson because Kotlin
             * evaluates arguments left to right.
             */
            override operator fun invoke(): LocalesCache {return assetsCache(context.invoke(), gson.invoke())
            }

            /**
             * Holds the static entry points: one builds the value from resolved inputs, the other
             * builds the factory itself.
             */
            companion object {
                @JvmStatic
                fun assetsCache(
                    context: Context, gson: Gson): LocalesCache{
                    // The ProviderModule qualifier is required here. An unqualified assetsCache
                    // would resolve to this same function and recurse until the stack overflows.
                    return ProviderModule.assetsCache(context, gson)
                            }

                /**
                 * The private constructor makes this the only way to build the factory.
                 */
                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<LocalesCache> {
                    // The providers are only stored here, not invoked, so no Context or Gson is
                    // resolved until invoke runs.
                    return AssetsProviderFactory(context, gson)
                }}}

        /**
         * Factory for LocalStorage. Its two providers are resolved again on every invoke.
         */
        class StorageProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<LocalStorage> {

            /**
             * Goes through the companion localStorage below, then to ProviderModule.localStorage.
             */
            override operator fun invoke(): LocalStorage {return localStorage(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun localStorage(
                    context: Context, gson: Gson): LocalStorage{
                    // The ProviderModule qualifier prevents this function from calling itself.
                    return ProviderModule.localStorage(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<LocalStorage> {
                    // Wraps the providers without resolving them.
                    return StorageProviderFactory(context, gson)
                }}}

        /**
         * Factory whose product is a PrivateConfigCache, built through userSettingsCache.
         */
        class LotteryDataProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<PrivateConfigCache> {

            /**
             * Each call resolves Context and Gson afresh and builds a new PrivateConfigCache.
             */
            override operator fun invoke(): PrivateConfigCache {return userSettingsCache(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun userSettingsCache(
                    context: Context, gson: Gson): PrivateConfigCache{
                    // Delegates explicitly to ProviderModule. An unqualified call would recurse
                    // into this function.
                    return ProviderModule.userSettingsCache(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<PrivateConfigCache> {
                    return LotteryDataProviderFactory(context, gson)
                }}}

        /**
         * Factory producing an AuthConfigCache through questDataCache.
         */
        class SecondaryDataProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<AuthConfigCache> {

            /**
             * Resolves both providers, then builds a new AuthConfigCache through the companion
             * function.
             */
            override operator fun invoke(): AuthConfigCache {return questDataCache(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun questDataCache(
                    context: Context, gson: Gson): AuthConfigCache{
                    // Qualified so the call reaches ProviderModule rather than this companion.
                    return ProviderModule.questDataCache(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<AuthConfigCache> {
                    return SecondaryDataProviderFactory(context, gson)
                }}}

        /**
         * The only factory over FeatureFlags and ServerTimeProvider providers. It yields a
         * FeatureConfig.
         */
        class FeatureFlagsProviderFactory private constructor(
            private val featureFlagsUseCase: vY4HVs95qt<FeatureFlags>, private val serverTimeProvider: vY4HVs95qt<ServerTimeProvider>
        ) : g5E0V083wXFXqSx18Mpt<FeatureConfig> {

            /**
             * Resolves FeatureFlags before ServerTimeProvider, following argument order, then
             * builds a new FeatureConfig.
             */
            override operator fun invoke(): FeatureConfig {return featureConfigRepository(featureFlagsUseCase.invoke(), serverTimeProvider.invoke()
)
            }

            companion object {
                @JvmStatic
                fun featureConfigRepository(
                    featureFlagsUseCase: FeatureFlags, serverTimeProvider: ServerTimeProvider): FeatureConfig{
                    // Forwards both resolved inputs to ProviderModule unchanged.
                    return ProviderModule.featureConfigRepository(featureFlagsUseCase, serverTimeProvider)
                            }

                @JvmStatic
                fun create(
                    featureFlagsUseCase: vY4HVs95qt<FeatureFlags>, serverTimeProvider: vY4HVs95qt<ServerTimeProvider>): g5E0V083wXFXqSx18Mpt<FeatureConfig> {
                    // Stores both providers. Neither is invoked until the factory itself is
                    // invoked.
                    return FeatureFlagsProviderFactory(featureFlagsUseCase, serverTimeProvider)
                }}}

        /**
         * The only factory with a single provider, which supplies the whole Set of Storage.
         */
        class StoragesProviderFactory private constructor(
            private val storages: vY4HVs95qt<Set<Storage>>
        ) : g5E0V083wXFXqSx18Mpt<StoragesRepository> {

            /**
             * The set is resolved at call time, so each invoke gets whatever set its provider
             * returns at that moment.
             */
            override operator fun invoke(): StoragesRepository {return checklistCache(storages.invoke())
            }

            companion object {
                @JvmStatic
                fun checklistCache(
                    storages: Set<Storage>): StoragesRepository{
                    // Qualified to reach ProviderModule.checklistCache instead of recursing.
                    return ProviderModule.checklistCache(storages)
                            }

                @JvmStatic
                fun create(
                    storages: vY4HVs95qt<Set<Storage>>): g5E0V083wXFXqSx18Mpt<StoragesRepository> {
                    return StoragesProviderFactory(storages)
                }}}

        /**
         * Factory yielding a MarketStorage through contentDetailRepository.
         */
        class MarketProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<MarketStorage> {

            /**
             * Builds a new MarketStorage from freshly resolved inputs on each call.
             */
            override operator fun invoke(): MarketStorage {return contentDetailRepository(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun contentDetailRepository(
                    context: Context, gson: Gson): MarketStorage{
                    // The ProviderModule prefix is what keeps this from calling itself.
                    return ProviderModule.contentDetailRepository(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<MarketStorage> {
                    return MarketProviderFactory(context, gson)
                }}}

        /**
         * Factory yielding a LotteryRepository2 through simulationCache.
         */
        class LotteryProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<LotteryRepository2> {

            /**
             * Each invoke resolves both providers and constructs a new LotteryRepository2.
             */
            override operator fun invoke(): LotteryRepository2 {return simulationCache(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun simulationCache(
                    context: Context, gson: Gson): LotteryRepository2{
                    // Delegates to the module function by explicit qualification.
                    return ProviderModule.simulationCache(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<LotteryRepository2> {
                    return LotteryProviderFactory(context, gson)
                }}}

        /**
         * Factory producing a ProfileRepository through preferencesStorage.
         */
        class MarketDataProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<ProfileRepository> {

            /**
             * Resolves Context, then Gson, and builds a new ProfileRepository.
             */
            override operator fun invoke(): ProfileRepository {return preferencesStorage(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun preferencesStorage(
                    context: Context, gson: Gson): ProfileRepository{
                    // Qualified call, so this function does not recurse into itself.
                    return ProviderModule.preferencesStorage(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<ProfileRepository> {
                    return MarketDataProviderFactory(context, gson)
                }}}

        /**
         * Factory producing a MarathonStorage through caseAttachmentCache.
         */
        class MarathonProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<MarathonStorage> {

            /**
             * Builds a new MarathonStorage from freshly resolved inputs on every call.
             */
            override operator fun invoke(): MarathonStorage {return caseAttachmentCache(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun caseAttachmentCache(
                    context: Context, gson: Gson): MarathonStorage{
                    // Qualified call to ProviderModule instead of this companion's own function.
                    return ProviderModule.caseAttachmentCache(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<MarathonStorage> {
                    return MarathonProviderFactory(context, gson)
                }}}

        /**
         * Factory producing a ChartSettingsStorage through fileStorage.
         */
        class ContextGsonProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<ChartSettingsStorage> {

            /**
             * Resolves both providers and builds a new ChartSettingsStorage on each invoke.
             */
            override operator fun invoke(): ChartSettingsStorage {return fileStorage(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun fileStorage(
                    context: Context, gson: Gson): ChartSettingsStorage{
                    // The explicit qualifier avoids a self-call here.
                    return ProviderModule.fileStorage(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<ChartSettingsStorage> {
                    return ContextGsonProviderFactory(context, gson)
                }}}

        /**
         * Factory producing an AssetsStorage through cacheManager.
         */
        class AssetsStorageProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<AssetsStorage> {

            /**
             * Each call yields a new AssetsStorage from the current provider results.
             */
            override operator fun invoke(): AssetsStorage {return cacheManager(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun cacheManager(
                    context: Context, gson: Gson): AssetsStorage{
                    // Delegates to ProviderModule.cacheManager by qualified name.
                    return ProviderModule.cacheManager(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<AssetsStorage> {
                    return AssetsStorageProviderFactory(context, gson)
                }}}

        /**
         * Factory producing a RemoteConfigStorage through walkthroughCache.
         */
        class MarketSecondaryProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<RemoteConfigStorage> {

            /**
             * Resolves Context and Gson, then constructs a new RemoteConfigStorage.
             */
            override operator fun invoke(): RemoteConfigStorage {return walkthroughCache(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun walkthroughCache(
                    context: Context, gson: Gson): RemoteConfigStorage{
                    // The qualifier sends the call to the module function rather than back into
                    // this companion.
                    return ProviderModule.walkthroughCache(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<RemoteConfigStorage> {
                    return MarketSecondaryProviderFactory(context, gson)
                }}}

        /**
         * Factory producing a TournamentModule through contentFeedbackRepository.
         */
        class TournamentsProviderFactory private constructor(
            private val context: vY4HVs95qt<Context>, private val gson: vY4HVs95qt<Gson>
        ) : g5E0V083wXFXqSx18Mpt<TournamentModule> {

            /**
             * Builds a new TournamentModule from freshly resolved providers on every invoke.
             */
            override operator fun invoke(): TournamentModule {return contentFeedbackRepository(context.invoke(), gson.invoke())
            }

            companion object {
                @JvmStatic
                fun contentFeedbackRepository(
                    context: Context, gson: Gson): TournamentModule{
                    // Qualified call to ProviderModule, so this function does not recurse.
                    return ProviderModule.contentFeedbackRepository(context, gson)
                            }

                @JvmStatic
                fun create(
                    context: vY4HVs95qt<Context>, gson: vY4HVs95qt<Gson>): g5E0V083wXFXqSx18Mpt<TournamentModule> {
                    // This is the only public way to create the factory. It captures the providers
                    // without resolving them.
                    return TournamentsProviderFactory(context, gson)
                }}}
    }
}
