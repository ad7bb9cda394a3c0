/*
 * Builds RemoteConfigManager and RemoteConfig objects for dependency injection, either at once
 * from ready values or later through factory objects. The two nested provider classes hold
 * DependencyProviders and resolve them only when invoked. They then pass the results to their
 * companion create overloads, which call this object's top-level functions. No result is cached
 * here, so each invoke builds a new object from whatever its providers return.
 */
package app.di

import app.config.RemoteConfigManager
import app.config.RemoteConfigStorage
import app.core.dependency.Dependency
import app.core.factory.DependencyFactory
import app.core.functional.DependencyProvider
import app.featureflags.FeatureFlags
import app.logging.AppLoadingLogger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigImpl
import app.scope.AppScope
import kotlin.jvm.JvmStatic

object RemoteConfigFactory {
    fun createManager(
        scope: AppScope,
        remoteConfigLoader: RemoteConfig,
        remoteConfigStorage: RemoteConfigStorage,
    ): RemoteConfigManager {
        return RemoteConfigManager(
            scope = scope,
            remoteConfigLoader = remoteConfigLoader,
            remoteConfigStorage = remoteConfigStorage,
        )
    }

    // Uses the injected override when present, otherwise the default implementation.
    fun createRemoteConfig(
        featureFlagsUseCase: FeatureFlags,
        appLoadingLogger: AppLoadingLogger,
        dependency: Dependency<RemoteConfig>,
    ): RemoteConfig {
        // A null override means each call builds a new RemoteConfigImpl.
        return dependency.get() ?: RemoteConfigImpl(featureFlagsUseCase, appLoadingLogger)
    }

    /**
     * Its constructor is private, so instances come only from the provider-taking create overload
     * in its companion.
     */
    class ManagerProvider private constructor(
        private val scopeProvider: DependencyProvider<AppScope>,
        private val loaderProvider: DependencyProvider<RemoteConfig>,
        private val storageProvider: DependencyProvider<RemoteConfigStorage>,
    ) : DependencyFactory<RemoteConfigManager> {
        /**
         * The providers are called in order (scope, then loader, then storage) on every invoke,
         * before createManager runs.
         */
        override operator fun invoke(): RemoteConfigManager = create(
            scope = scopeProvider(),
            remoteConfigLoader = loaderProvider(),
            remoteConfigStorage = storageProvider(),
        )

        companion object {
            // @JvmStatic lets Java callers write ManagerProvider.create without going through
            // Companion.
            @JvmStatic
            fun create(
                scope: AppScope,
                remoteConfigLoader: RemoteConfig,
                remoteConfigStorage: RemoteConfigStorage,
            ): RemoteConfigManager = RemoteConfigFactory.createManager(scope, remoteConfigLoader, remoteConfigStorage)

            // Only stores the three providers; none is called until the returned factory is
            // invoked.
            @JvmStatic
            fun create(
                scope: DependencyProvider<AppScope>,
                remoteConfigLoader: DependencyProvider<RemoteConfig>,
                remoteConfigStorage: DependencyProvider<RemoteConfigStorage>,
            ): DependencyFactory<RemoteConfigManager> =
                ManagerProvider(scope, remoteConfigLoader, remoteConfigStorage)
        }
    }

    /**
     * Like ManagerProvider, but it produces RemoteConfig, so the override-or-default choice in
     * createRemoteConfig is made again on every invoke.
     */
    class RemoteConfigProvider private constructor(
        private val featureFlagsProvider: DependencyProvider<FeatureFlags>,
        private val appLoadingLoggerProvider: DependencyProvider<AppLoadingLogger>,
        private val dependencyProvider: DependencyProvider<Dependency<RemoteConfig>>,
    ) : DependencyFactory<RemoteConfig> {
        /**
         * Resolves the feature flags, logger and override wrapper on each call, then delegates to
         * createRemoteConfig.
         */
        override operator fun invoke(): RemoteConfig = create(
            featureFlagsUseCase = featureFlagsProvider(),
            appLoadingLogger = appLoadingLoggerProvider(),
            dependency = dependencyProvider(),
        )

        companion object {
            @JvmStatic
            fun create(
                featureFlagsUseCase: FeatureFlags,
                appLoadingLogger: AppLoadingLogger,
                dependency: Dependency<RemoteConfig>,
            ): RemoteConfig = createRemoteConfig(featureFlagsUseCase, appLoadingLogger, dependency)

            // Only captures the providers; resolving them waits until invoke.
            @JvmStatic
            fun create(
                featureFlagsUseCase: DependencyProvider<FeatureFlags>,
                appLoadingLogger: DependencyProvider<AppLoadingLogger>,
                dependency: DependencyProvider<Dependency<RemoteConfig>>,
            ): DependencyFactory<RemoteConfig> =
                RemoteConfigProvider(featureFlagsUseCase, appLoadingLogger, dependency)
        }
    }
}
