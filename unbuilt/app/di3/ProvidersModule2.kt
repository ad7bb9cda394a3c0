/*
 * Wires a group of configuration, availability and trading-tool objects for dependency injection.
 * Each provide function calls one constructor with its arguments and returns the new object. Each
 * provide function has a nested factory that holds one Injections.InjectedValue per argument;
 * invoking the factory reads those values in declaration order and passes them to its companion
 * create, which forwards to the matching provide function. Outputs chain together: the
 * ConfigRepository from provideApiConfigLoader feeds provideConfigRepository, and its ConfigLoader
 * feeds provideSessionConfigRepository and provideTradingToolsAvailability. The only state kept
 * here is the providers stored in each factory.
 */
package app.di3

import app.cookies.TradingApiServices
import app.auth.social.RegionOAuthConfig
import app.config.ApiLoadingStore
import app.config.AuthConfigRepository
import app.config.ConfigLoader
import app.config.ConfigRepository
import app.config.ConfigSyncService
import app.config.PrivateConfigCache
import app.install.InstallConversionStore
import app.logging.LoadingLogger
import com.google.gson.Gson
import com.lorremex.trading.modules.config.ResourcesAuthConfigLoader
import com.lorremex.trading.modules.config.ResourcesConfigLoader

/**
 * Holds the provide functions and keeps no state. As a Kotlin object it has a single instance, and
 * the nested factories call it through the full path app.di3.ProvidersModule2.
 */
object ProvidersModule2 {
    /**
     * The parameter named configRepository is a ConfigLoader, the type provideConfigRepository
     * returns. Arguments are passed by name, so reordering the use case's constructor parameters
     * needs no change here, but renaming them does.
     */
    fun provideTradingToolsAvailability(
        configRepository: ConfigLoader,
        tradingToolsAvailabilityConfig: TradingTools.ToolAvailabilityChecker
    ): TradingTools.TradingToolsAvailabilityUseCase {
        return TradingTools.TradingToolsAvailabilityUseCase(
            configRepository = configRepository,
            tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig
        )
    }

    /**
     * Needs only the feature toggle. The resulting config is one of the two inputs of
     * provideAccountAvailability.
     */
    fun provideAccountAvailabilityConfig(featureToggle: FeatureToggles.FeatureToggle): AccountTypes.AccountAvailabilityConfig {
        return AccountTypes.AccountAvailabilityConfig(featureToggle)
    }

    /**
     * Arguments are positional here, unlike the named ones in provideTradingToolsAvailability. The
     * two have different types, so a reordered constructor fails to compile rather than mixing
     * them up. provideRealCfdAvailability in this module returns the second argument's type.
     */
    fun provideAccountAvailability(
        accountAvailabilityConfig: AccountTypes.AccountAvailabilityConfig,
        realCfdAvailabilityUseCase: AccountTypes.RealCfdAvailabilityUseCase
    ): AccountTypes.AccountAvailabilityUseCase {
        return AccountTypes.AccountAvailabilityUseCase(accountAvailabilityConfig, realCfdAvailabilityUseCase)
    }

    /**
     * Builds the comparator from three inputs passed by name. Its DefaultTradingToolProvider
     * argument is the type provideDefaultTradingToolProvider returns, so where both are wired, the
     * comparator depends indirectly on a RemoteConfigs.RemoteConfigLoader.
     * InstallTradingToolsFactory is the factory that calls this function.
     */
    fun provideToolPriorityComparator(
        installConversionUseCase: InstallConversionStore,
        defaultTradingToolProvider: TradingTools.DefaultTradingToolProvider,
        trafficTypeConfig: TrafficTypes.TrafficTypeConfig
    ): TradingTools.ToolPriorityComparator {
        return TradingTools.ToolPriorityComparator(
            installConversionUseCase = installConversionUseCase,
            defaultTradingToolProvider = defaultTradingToolProvider,
            trafficTypeConfig = trafficTypeConfig
        )
    }

    /**
     * Takes the same RemoteConfigs.RemoteConfigLoader type as provideDefaultTradingToolProvider
     * and the same ReviewerMode.ReviewerModeAvailabilityUseCase type as
     * providePaymentsRestriction. Whether one instance is shared depends on what the caller passes
     * in.
     */
    fun provideRealCfdAvailability(
        remoteConfigLoader: RemoteConfigs.RemoteConfigLoader,
        reviewerModeAvailabilityUseCase: ReviewerMode.ReviewerModeAvailabilityUseCase
    ): AccountTypes.RealCfdAvailabilityUseCase {
        return AccountTypes.RealCfdAvailabilityUseCase(remoteConfigLoader, reviewerModeAvailabilityUseCase)
    }

    /**
     * Only input is the remote config loader; a new provider object is built on every call.
     */
    fun provideDefaultTradingToolProvider(
        remoteConfigLoader: RemoteConfigs.RemoteConfigLoader
    ): TradingTools.DefaultTradingToolProvider {
        return TradingTools.DefaultTradingToolProvider(remoteConfigLoader)
    }

    /**
     * The explicit return type keeps RegionOAuthConfig as the declared type even if its
     * constructor changes. AuthStateFactory is the factory that calls this function.
     */
    fun provideAuthState(authConfigRepository: AuthConfigRepository): RegionOAuthConfig =
        RegionOAuthConfig(authConfigRepository)

    /**
     * No return type is declared, so Kotlin infers ResourcesConfigLoader.
     * ResourcesConfigLoaderFactory declares that type explicitly, so changing what this returns
     * breaks that factory at compile time.
     */
    fun provideResourcesConfigLoader(
        context: android.content.Context,
        gson: Gson
    ) = ResourcesConfigLoader(
        context = context,
        gson = gson
    )

    /**
     * Takes the same two inputs as provideResourcesConfigLoader but builds a
     * ResourcesAuthConfigLoader. Its inferred type must stay what ResourcesAuthConfigLoaderFactory
     * declares.
     */
    fun provideResourcesAuthConfigLoader(
        context: android.content.Context,
        gson: Gson
    ) = ResourcesAuthConfigLoader(
        context = context,
        gson = gson
    )

    /**
     * The PaymentsRestrictionConfig is passed under the constructor name config; the other two
     * keep their names. The feature toggle type is the one provideAccountAvailabilityConfig also
     * takes.
     */
    fun providePaymentsRestriction(
        featureToggle: FeatureToggles.FeatureToggle,
        paymentsRestrictionConfig: PaymentsAvailability.PaymentsRestrictionConfig,
        reviewerModeAvailabilityUseCase: ReviewerMode.ReviewerModeAvailabilityUseCase
    ): PaymentsAvailability.PaymentAvailability {
        return PaymentsAvailability.PaymentAvailability(
            featureToggle = featureToggle,
            config = paymentsRestrictionConfig,
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase
        )
    }

    /**
     * Builds a ConfigRepository, not a ConfigLoader, from the API services and the loading logger.
     * They are renamed to apiLoader and logger for the constructor. This object becomes the
     * apiConfigLoader input of provideConfigRepository.
     */
    fun provideApiConfigLoader(
        apiServiceProvider: TradingApiServices,
        appLoadingLogger: LoadingLogger
    ) = ConfigRepository(
        apiLoader = apiServiceProvider,
        logger = appLoadingLogger
    )

    /**
     * Builds the ConfigLoader from the app scope and three sources passed as apiLoader,
     * assetLoader and privateStorage. The API source is provideApiConfigLoader's ConfigRepository,
     * and the asset source is provideResourcesConfigLoader's ResourcesConfigLoader. Because the
     * arguments are named, scope can come second in the call although it is first in the parameter
     * list.
     */
    fun provideConfigRepository(
        scope: CoroutineScopes.AppScope,
        apiConfigLoader: ConfigRepository,
        resourcesConfigLoader: ResourcesConfigLoader,
        privateConfigStorage: PrivateConfigCache
    ) = ConfigLoader(
        apiLoader = apiConfigLoader,
        scope = scope,
        assetLoader = resourcesConfigLoader,
        privateStorage = privateConfigStorage
    )

    /**
     * Pairs the app scope with a ConfigLoader, which arrives as the parameter configRepository and
     * is passed on as configLoader. The result is a ConfigSyncService.
     */
    fun provideSessionConfigRepository(
        scope: CoroutineScopes.AppScope,
        configRepository: ConfigLoader
    ) = ConfigSyncService(
        scope = scope,
        configLoader = configRepository
    )

    /**
     * Takes the same two input types as provideApiConfigLoader but builds an ApiLoadingStore,
     * keeping the parameter names unchanged.
     */
    fun provideApiLoadingStore(
        apiServiceProvider: TradingApiServices,
        appLoadingLogger: LoadingLogger
    ) = ApiLoadingStore(
        apiServiceProvider = apiServiceProvider,
        appLoadingLogger = appLoadingLogger
    )

    /**
     * Factory for ResourcesConfigLoader. The constructor is private, so instances come only from
     * createFromProviders. The providers are stored unread, so no Context or Gson is read until
     * the factory is invoked.
     */
    class ResourcesConfigLoaderFactory private constructor(
        private val contextProvider: Injections.InjectedValue<android.content.Context>,
        private val gsonProvider: Injections.InjectedValue<com.google.gson.Gson>
    ) : Factories.Factory<ResourcesConfigLoader> {
        // Each call reads both providers, Context first and then Gson, following Kotlin's
        // left-to-right argument order. It then builds a new ResourcesConfigLoader through
        // provideResourcesConfigLoader; the factory caches nothing.
        override operator fun invoke(): ResourcesConfigLoader = Companion.create(contextProvider(), gsonProvider())
        companion object {
        // @JvmStatic exposes create as a static method to Java callers. Code that already holds
        // the values can build the loader directly without a factory.
        @JvmStatic
        fun create(context: android.content.Context, gson: com.google.gson.Gson): ResourcesConfigLoader = app.di3.ProvidersModule2.provideResourcesConfigLoader(context, gson)

        // The only entry point to the private constructor. It returns the instance typed as the
        // Factories.Factory interface.
        @JvmStatic
        fun createFromProviders(
            context: Injections.InjectedValue<android.content.Context>,
            gson: Injections.InjectedValue<com.google.gson.Gson>
        ): Factories.Factory<ResourcesConfigLoader> = ResourcesConfigLoaderFactory(context, gson)

    }
    }

    /**
     * Holds one provider. Each invoke reads the feature toggle and returns a new
     * AccountAvailabilityConfig via provideAccountAvailabilityConfig.
     */
    class AccountAvailabilityConfigFactory private constructor(
        private val featureToggleProvider: Injections.InjectedValue<FeatureToggles.FeatureToggle>
    ) : Factories.Factory<AccountTypes.AccountAvailabilityConfig> {
        override operator fun invoke(): AccountTypes.AccountAvailabilityConfig = Companion.create(featureToggleProvider())
        companion object {
        @JvmStatic
        fun create(featureToggle: FeatureToggles.FeatureToggle): AccountTypes.AccountAvailabilityConfig = app.di3.ProvidersModule2.provideAccountAvailabilityConfig(featureToggle)

        @JvmStatic
        fun createFromProviders(
            featureToggle: Injections.InjectedValue<FeatureToggles.FeatureToggle>
        ): Factories.Factory<AccountTypes.AccountAvailabilityConfig> = AccountAvailabilityConfigFactory(featureToggle)

    }
    }

    /**
     * Produces TradingTools.ToolPriorityComparator through provideToolPriorityComparator. The
     * three providers are read in declaration order on every invoke: install conversion store,
     * default tool provider, traffic type config.
     */
    class InstallTradingToolsFactory private constructor(
        private val installConversionUseCaseProvider: Injections.InjectedValue<InstallConversionStore>,
        private val defaultTradingToolProviderProvider: Injections.InjectedValue<TradingTools.DefaultTradingToolProvider>,
        private val trafficTypeConfigProvider: Injections.InjectedValue<TrafficTypes.TrafficTypeConfig>
    ) : Factories.Factory<TradingTools.ToolPriorityComparator> {
        override operator fun invoke(): TradingTools.ToolPriorityComparator = Companion.create(installConversionUseCaseProvider(), defaultTradingToolProviderProvider(), trafficTypeConfigProvider())
        companion object {
        @JvmStatic
        fun create(
            installConversionUseCase: InstallConversionStore,
            defaultTradingToolProvider: TradingTools.DefaultTradingToolProvider,
            trafficTypeConfig: TrafficTypes.TrafficTypeConfig
        ): TradingTools.ToolPriorityComparator = app.di3.ProvidersModule2.provideToolPriorityComparator(installConversionUseCase, defaultTradingToolProvider, trafficTypeConfig)

        @JvmStatic
        fun createFromProviders(
            installConversionUseCase: Injections.InjectedValue<InstallConversionStore>,
            defaultTradingToolProvider: Injections.InjectedValue<TradingTools.DefaultTradingToolProvider>,
            trafficTypeConfig: Injections.InjectedValue<TrafficTypes.TrafficTypeConfig>
        ): Factories.Factory<TradingTools.ToolPriorityComparator> = InstallTradingToolsFactory(installConversionUseCase, defaultTradingToolProvider, trafficTypeConfig)

    }
    }

    /**
     * Factory with a single provider. Each invoke reads the remote config loader again and
     * constructs a new DefaultTradingToolProvider.
     */
    class DefaultTradingToolProviderFactory private constructor(
        private val remoteConfigLoaderProvider: Injections.InjectedValue<RemoteConfigs.RemoteConfigLoader>
    ) : Factories.Factory<TradingTools.DefaultTradingToolProvider> {
        override operator fun invoke(): TradingTools.DefaultTradingToolProvider = Companion.create(remoteConfigLoaderProvider())
        companion object {
        @JvmStatic
        fun create(remoteConfigLoader: RemoteConfigs.RemoteConfigLoader): TradingTools.DefaultTradingToolProvider = app.di3.ProvidersModule2.provideDefaultTradingToolProvider(remoteConfigLoader)

        @JvmStatic
        fun createFromProviders(
            remoteConfigLoader: Injections.InjectedValue<RemoteConfigs.RemoteConfigLoader>
        ): Factories.Factory<TradingTools.DefaultTradingToolProvider> = DefaultTradingToolProviderFactory(remoteConfigLoader)

    }
    }

    /**
     * The first provider yields a ConfigLoader, stored as configRepositoryProvider. Invoking reads
     * it, then the ToolAvailabilityChecker, and passes both to provideTradingToolsAvailability.
     */
    class TradingToolsAvailabilityFactory private constructor(
        private val configRepositoryProvider: Injections.InjectedValue<ConfigLoader>,
        private val tradingToolsAvailabilityConfigProvider: Injections.InjectedValue<TradingTools.ToolAvailabilityChecker>
    ) : Factories.Factory<TradingTools.TradingToolsAvailabilityUseCase> {
        override operator fun invoke(): TradingTools.TradingToolsAvailabilityUseCase = Companion.create(configRepositoryProvider(), tradingToolsAvailabilityConfigProvider())
        companion object {
        @JvmStatic
        fun create(
            configRepository: ConfigLoader,
            tradingToolsAvailabilityConfig: TradingTools.ToolAvailabilityChecker
        ): TradingTools.TradingToolsAvailabilityUseCase = app.di3.ProvidersModule2.provideTradingToolsAvailability(configRepository, tradingToolsAvailabilityConfig)

        @JvmStatic
        fun createFromProviders(
            configRepository: Injections.InjectedValue<ConfigLoader>,
            tradingToolsAvailabilityConfig: Injections.InjectedValue<TradingTools.ToolAvailabilityChecker>
        ): Factories.Factory<TradingTools.TradingToolsAvailabilityUseCase> = TradingToolsAvailabilityFactory(configRepository, tradingToolsAvailabilityConfig)

    }
    }

    /**
     * Each invoke reads the remote config loader and then the reviewer-mode use case, and builds a
     * new RealCfdAvailabilityUseCase from them.
     */
    class RealCfdAvailabilityFactory private constructor(
        private val remoteConfigLoaderProvider: Injections.InjectedValue<RemoteConfigs.RemoteConfigLoader>,
        private val reviewerModeAvailabilityUseCaseProvider: Injections.InjectedValue<ReviewerMode.ReviewerModeAvailabilityUseCase>
    ) : Factories.Factory<AccountTypes.RealCfdAvailabilityUseCase> {
        override operator fun invoke(): AccountTypes.RealCfdAvailabilityUseCase = Companion.create(remoteConfigLoaderProvider(), reviewerModeAvailabilityUseCaseProvider())
        companion object {
        @JvmStatic
        fun create(remoteConfigLoader: RemoteConfigs.RemoteConfigLoader, reviewerModeAvailabilityUseCase: ReviewerMode.ReviewerModeAvailabilityUseCase): AccountTypes.RealCfdAvailabilityUseCase = app.di3.ProvidersModule2.provideRealCfdAvailability(remoteConfigLoader, reviewerModeAvailabilityUseCase)

        @JvmStatic
        fun createFromProviders(
            remoteConfigLoader: Injections.InjectedValue<RemoteConfigs.RemoteConfigLoader>,
            reviewerModeAvailabilityUseCase: Injections.InjectedValue<ReviewerMode.ReviewerModeAvailabilityUseCase>
        ): Factories.Factory<AccountTypes.RealCfdAvailabilityUseCase> = RealCfdAvailabilityFactory(remoteConfigLoader, reviewerModeAvailabilityUseCase)

    }
    }

    /**
     * Its providers yield the types that AccountAvailabilityConfigFactory and
     * RealCfdAvailabilityFactory produce. Each invoke builds a new AccountAvailabilityUseCase from
     * whatever those providers return at that moment.
     */
    class AccountAvailabilityFactory private constructor(
        private val accountAvailabilityConfigProvider: Injections.InjectedValue<AccountTypes.AccountAvailabilityConfig>,
        private val realCfdAvailabilityUseCaseProvider: Injections.InjectedValue<AccountTypes.RealCfdAvailabilityUseCase>
    ) : Factories.Factory<AccountTypes.AccountAvailabilityUseCase> {
        override operator fun invoke(): AccountTypes.AccountAvailabilityUseCase = Companion.create(accountAvailabilityConfigProvider(), realCfdAvailabilityUseCaseProvider())
        companion object {
        @JvmStatic
        fun create(accountAvailabilityConfig: AccountTypes.AccountAvailabilityConfig, realCfdAvailabilityUseCase: AccountTypes.RealCfdAvailabilityUseCase): AccountTypes.AccountAvailabilityUseCase = app.di3.ProvidersModule2.provideAccountAvailability(accountAvailabilityConfig, realCfdAvailabilityUseCase)

        @JvmStatic
        fun createFromProviders(
            accountAvailabilityConfig: Injections.InjectedValue<AccountTypes.AccountAvailabilityConfig>,
            realCfdAvailabilityUseCase: Injections.InjectedValue<AccountTypes.RealCfdAvailabilityUseCase>
        ): Factories.Factory<AccountTypes.AccountAvailabilityUseCase> = AccountAvailabilityFactory(accountAvailabilityConfig, realCfdAvailabilityUseCase)

    }
    }

    /**
     * Produces ConfigSyncService via provideSessionConfigRepository. The declared type is spelled
     * app.config.ConfigSyncService, the same class imported at the top.
     */
    class SessionConfigRepositoryFactory private constructor(
        private val scopeProvider: Injections.InjectedValue<CoroutineScopes.AppScope>,
        private val configRepositoryProvider: Injections.InjectedValue<ConfigLoader>
    ) : Factories.Factory<app.config.ConfigSyncService> {
        override operator fun invoke(): app.config.ConfigSyncService = Companion.create(scopeProvider(), configRepositoryProvider())
        companion object {
        @JvmStatic
        fun create(scope: CoroutineScopes.AppScope, configRepository: ConfigLoader): ConfigSyncService = app.di3.ProvidersModule2.provideSessionConfigRepository(scope, configRepository)

        @JvmStatic
        fun createFromProviders(
            scope: Injections.InjectedValue<CoroutineScopes.AppScope>,
            configRepository: Injections.InjectedValue<ConfigLoader>
        ): Factories.Factory<app.config.ConfigSyncService> = SessionConfigRepositoryFactory(scope, configRepository)

    }
    }

    /**
     * Produces RegionOAuthConfig via provideAuthState, reading its single AuthConfigRepository
     * provider on each invoke.
     */
    class AuthStateFactory private constructor(
        private val authConfigRepositoryProvider: Injections.InjectedValue<AuthConfigRepository>
    ) : Factories.Factory<RegionOAuthConfig> {
        override operator fun invoke(): RegionOAuthConfig = Companion.create(authConfigRepositoryProvider())
        companion object {
        @JvmStatic
        fun create(authConfigRepository: AuthConfigRepository): RegionOAuthConfig = app.di3.ProvidersModule2.provideAuthState(authConfigRepository)

        @JvmStatic
        fun createFromProviders(
            authConfigRepository: Injections.InjectedValue<AuthConfigRepository>
        ): Factories.Factory<RegionOAuthConfig> = AuthStateFactory(authConfigRepository)

    }
    }

    /**
     * Factory for PaymentAvailability with three providers. They are read in the order feature
     * toggle, restriction config, reviewer mode. That order matches providePaymentsRestriction's
     * parameters, because create passes them positionally.
     */
    class PaymentsRestrictionFactory private constructor(
        private val featureToggleProvider: Injections.InjectedValue<FeatureToggles.FeatureToggle>,
        private val paymentsRestrictionConfigProvider: Injections.InjectedValue<PaymentsAvailability.PaymentsRestrictionConfig>,
        private val reviewerModeAvailabilityUseCaseProvider: Injections.InjectedValue<ReviewerMode.ReviewerModeAvailabilityUseCase>
    ) : Factories.Factory<PaymentsAvailability.PaymentAvailability> {
        /**
         * Any of the three providers that throws stops the call before PaymentAvailability is
         * constructed; the exception propagates to the caller of invoke.
         */
        override operator fun invoke(): PaymentsAvailability.PaymentAvailability = Companion.create(featureToggleProvider(), paymentsRestrictionConfigProvider(), reviewerModeAvailabilityUseCaseProvider())
        companion object {
        @JvmStatic
        fun create(
            featureToggle: FeatureToggles.FeatureToggle,
            paymentsRestrictionConfig: PaymentsAvailability.PaymentsRestrictionConfig,
            reviewerModeAvailabilityUseCase: ReviewerMode.ReviewerModeAvailabilityUseCase
        ): PaymentsAvailability.PaymentAvailability = app.di3.ProvidersModule2.providePaymentsRestriction(featureToggle, paymentsRestrictionConfig, reviewerModeAvailabilityUseCase)

        @JvmStatic
        fun createFromProviders(
            featureToggle: Injections.InjectedValue<FeatureToggles.FeatureToggle>,
            paymentsRestrictionConfig: Injections.InjectedValue<PaymentsAvailability.PaymentsRestrictionConfig>,
            reviewerModeAvailabilityUseCase: Injections.InjectedValue<ReviewerMode.ReviewerModeAvailabilityUseCase>
        ): Factories.Factory<PaymentsAvailability.PaymentAvailability> = PaymentsRestrictionFactory(featureToggle, paymentsRestrictionConfig, reviewerModeAvailabilityUseCase)

    }
    }

    /**
     * Builds ApiLoadingStore from the same two input types as ApiConfigLoaderFactory, so the same
     * providers can be passed to both createFromProviders calls.
     */
    class ApiLoadingStoreFactory private constructor(
        private val apiServiceProviderProvider: Injections.InjectedValue<TradingApiServices>,
        private val appLoadingLoggerProvider: Injections.InjectedValue<LoadingLogger>
    ) : Factories.Factory<app.config.ApiLoadingStore> {
        override operator fun invoke(): app.config.ApiLoadingStore = Companion.create(apiServiceProviderProvider(), appLoadingLoggerProvider())
        companion object {
        @JvmStatic
        fun create(apiServiceProvider: TradingApiServices, appLoadingLogger: LoadingLogger): ApiLoadingStore = app.di3.ProvidersModule2.provideApiLoadingStore(apiServiceProvider, appLoadingLogger)

        @JvmStatic
        fun createFromProviders(
            apiServiceProvider: Injections.InjectedValue<TradingApiServices>,
            appLoadingLogger: Injections.InjectedValue<LoadingLogger>
        ): Factories.Factory<app.config.ApiLoadingStore> = ApiLoadingStoreFactory(apiServiceProvider, appLoadingLogger)

    }
    }

    /**
     * Produces ConfigRepository via provideApiConfigLoader. This is the type that
     * ConfigRepositoryFactory's apiConfigLoaderProvider yields.
     */
    class ApiConfigLoaderFactory private constructor(
        private val apiServiceProviderProvider: Injections.InjectedValue<TradingApiServices>,
        private val appLoadingLoggerProvider: Injections.InjectedValue<LoadingLogger>
    ) : Factories.Factory<app.config.ConfigRepository> {
        override operator fun invoke(): app.config.ConfigRepository = Companion.create(apiServiceProviderProvider(), appLoadingLoggerProvider())
        companion object {
        @JvmStatic
        fun create(apiServiceProvider: TradingApiServices, appLoadingLogger: LoadingLogger): ConfigRepository = app.di3.ProvidersModule2.provideApiConfigLoader(apiServiceProvider, appLoadingLogger)

        @JvmStatic
        fun createFromProviders(
            apiServiceProvider: Injections.InjectedValue<TradingApiServices>,
            appLoadingLogger: Injections.InjectedValue<LoadingLogger>
        ): Factories.Factory<app.config.ConfigRepository> = ApiConfigLoaderFactory(apiServiceProvider, appLoadingLogger)

    }
    }

    /**
     * Same shape as ResourcesConfigLoaderFactory. ResourcesAuthConfigLoader is written with its
     * full package name throughout, although it is also imported.
     */
    class ResourcesAuthConfigLoaderFactory private constructor(
        private val contextProvider: Injections.InjectedValue<android.content.Context>,
        private val gsonProvider: Injections.InjectedValue<com.google.gson.Gson>
    ) : Factories.Factory<com.lorremex.trading.modules.config.ResourcesAuthConfigLoader> {
        override operator fun invoke(): com.lorremex.trading.modules.config.ResourcesAuthConfigLoader = Companion.create(contextProvider(), gsonProvider())
        companion object {
        @JvmStatic
        fun create(context: android.content.Context, gson: com.google.gson.Gson): com.lorremex.trading.modules.config.ResourcesAuthConfigLoader = app.di3.ProvidersModule2.provideResourcesAuthConfigLoader(context, gson)

        @JvmStatic
        fun createFromProviders(
            context: Injections.InjectedValue<android.content.Context>,
            gson: Injections.InjectedValue<com.google.gson.Gson>
        ): Factories.Factory<com.lorremex.trading.modules.config.ResourcesAuthConfigLoader> = ResourcesAuthConfigLoaderFactory(context, gson)

    }
    }

    /**
     * Factory for ConfigLoader with four providers. Scope comes first here and in create, matching
     * provideConfigRepository's parameters; the ConfigLoader constructor itself receives the
     * values by name.
     */
    class ConfigRepositoryFactory private constructor(
        private val scopeProvider: Injections.InjectedValue<CoroutineScopes.AppScope>,
        private val apiConfigLoaderProvider: Injections.InjectedValue<ConfigRepository>,
        private val resourcesConfigLoaderProvider: Injections.InjectedValue<ResourcesConfigLoader>,
        private val privateConfigStorageProvider: Injections.InjectedValue<PrivateConfigCache>
    ) : Factories.Factory<app.config.ConfigLoader> {
        /**
         * Each invoke reads all four providers in order: scope, API loader, resources loader,
         * private cache. It then builds a new ConfigLoader. If any provider throws, construction
         * stops before the ConfigLoader exists.
         */
        override operator fun invoke(): app.config.ConfigLoader = Companion.create(scopeProvider(), apiConfigLoaderProvider(), resourcesConfigLoaderProvider(), privateConfigStorageProvider())
        companion object {
        @JvmStatic
        fun create(
            scope: CoroutineScopes.AppScope,
            apiConfigLoader: ConfigRepository,
            resourcesConfigLoader: ResourcesConfigLoader,
            privateConfigStorage: PrivateConfigCache
        ): ConfigLoader = app.di3.ProvidersModule2.provideConfigRepository(scope, apiConfigLoader, resourcesConfigLoader, privateConfigStorage)

        // The arguments go positionally to the private constructor, so they must keep the order of
        // its fields. All four have different types, so swapping any two fails to compile.
        @JvmStatic
        fun createFromProviders(
            scope: Injections.InjectedValue<CoroutineScopes.AppScope>,
            apiConfigLoader: Injections.InjectedValue<ConfigRepository>,
            resourcesConfigLoader: Injections.InjectedValue<ResourcesConfigLoader>,
            privateConfigStorage: Injections.InjectedValue<PrivateConfigCache>
        ): Factories.Factory<app.config.ConfigLoader> = ConfigRepositoryFactory(scope, apiConfigLoader, resourcesConfigLoader, privateConfigStorage)

    }
    }
}
