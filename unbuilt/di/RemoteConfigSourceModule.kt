/*
 * Describes how RemoteConfigSource and ApiEndpoints are built for a dependency graph. Plain
 * functions on the module object pass their arguments straight to constructors. A nested factory
 * for each type holds providers of those arguments. A graph gets a factory through create. Each
 * invoke then calls every provider once and passes the results through newInstance to the module
 * function, which builds a new object.
 */
package di

import config.ConfigRepository
import configloader.RemoteConfigLoader
import app.hostconfig.ApiEndpoints
import hostconfig.ApiHostConfig
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import mtls.MtlsCredentialsRepository
import remoteconfig.RemoteConfigSource
import dev.zacsweers.metro.Provider as vY4HVs95qt

object RemoteConfigSourceModule {

    /**
     * The loader is the only input, and the source gets it as its sole constructor argument.
     */
    fun createRemoteConfigSourceFromLoader(
        remoteConfigLoader: RemoteConfigLoader,
    ): RemoteConfigSource =
        RemoteConfigSource(
            remoteConfigLoader,
        )

    /**
     * The three dependencies go to the ApiEndpoints constructor unchanged, in the order they
     * arrive.
     */
    fun createApiEndpoints(
        apiHostConfig: ApiHostConfig,
        configRepository: ConfigRepository,
        mtlsCredentialsRepository: MtlsCredentialsRepository,
    ): ApiEndpoints =
        ApiEndpoints(
            apiHostConfig,
            configRepository,
            mtlsCredentialsRepository,
        )

    /**
     * Builds [ApiEndpoints] through [createApiEndpoints] from providers of its dependencies.
     */
    class ApiEndpointsFactory
        /**
         * Only create can build this factory. The fields hold providers rather than values, so
         * dependencies are resolved on each invoke, not when the factory is made.
         */
        private constructor(
            private val apiHostConfigProvider: vY4HVs95qt<ApiHostConfig>,
            private val configRepositoryProvider: vY4HVs95qt<ConfigRepository>,
            private val mtlsCredentialsRepositoryProvider: vY4HVs95qt<MtlsCredentialsRepository>,
        ) : g5E0V083wXFXqSx18Mpt<ApiEndpoints> {
            // Calls all three providers in the order the fields are declared, then builds a new
            // ApiEndpoints from the results.
            override fun invoke(): ApiEndpoints =
                newInstance(
                    apiHostConfigProvider.invoke(),
                    configRepositoryProvider.invoke(),
                    mtlsCredentialsRepositoryProvider.invoke(),
                )

            companion object {
                // Builds ApiEndpoints directly from values already resolved, skipping the
                // providers.
                @JvmStatic
                fun newInstance(
                    apiHostConfig: ApiHostConfig,
                    configRepository: ConfigRepository,
                    mtlsCredentialsRepository: MtlsCredentialsRepository,
                ): ApiEndpoints =
                    RemoteConfigSourceModule.createApiEndpoints(
                        apiHostConfig,
                        configRepository,
                        mtlsCredentialsRepository,
                    )

                // Only stores the providers. None of them is called until the returned factory's
                // invoke runs.
                @JvmStatic
                fun create(
                    apiHostConfig: vY4HVs95qt<ApiHostConfig>,
                    configRepository: vY4HVs95qt<ConfigRepository>,
                    mtlsCredentialsRepository: vY4HVs95qt<MtlsCredentialsRepository>,
                ): g5E0V083wXFXqSx18Mpt<ApiEndpoints> =
                    ApiEndpointsFactory(
                        apiHostConfig,
                        configRepository,
                        mtlsCredentialsRepository,
                    )
            }
        }

    /**
     * Builds [RemoteConfigSource] through [createRemoteConfigSourceFromLoader] from a loader provider.
     */
    class LoaderProviderFactory
        /**
         * Holds a single loader provider, which is resolved on every invoke.
         */
        private constructor(
            private val remoteConfigLoaderProvider: vY4HVs95qt<RemoteConfigLoader>,
        ) : g5E0V083wXFXqSx18Mpt<RemoteConfigSource> {
            // Each call gets a loader from the provider and wraps it in a new RemoteConfigSource.
            override fun invoke(): RemoteConfigSource =
                newInstance(
                    remoteConfigLoaderProvider.invoke(),
                )

            companion object {
                @JvmStatic
                fun newInstance(
                    remoteConfigLoader: RemoteConfigLoader,
                ): RemoteConfigSource =
                    RemoteConfigSourceModule.createRemoteConfigSourceFromLoader(
                        remoteConfigLoader,
                    )

                // Returns the factory without calling the loader provider.
                @JvmStatic
                fun create(
                    remoteConfigLoader: vY4HVs95qt<RemoteConfigLoader>,
                ): g5E0V083wXFXqSx18Mpt<RemoteConfigSource> =
                    LoaderProviderFactory(
                        remoteConfigLoader,
                    )
            }
        }
}
