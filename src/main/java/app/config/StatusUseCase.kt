/*
 * Loads and holds the app's Config as a splash step and exposes it through a read-only StateFlow.
 * load reads the private config from PrivateConfigCache; if none is cached, it fetches one from
 * ConfigRepository and saves it. reload fetches again only in a reloadable state, and reset sets
 * the state back to INITIAL and clears the cache. Other methods replace the config from the API or
 * from bundled resources.
 */
package app.config

import reporting.ErrorReporter
import app.flow2.observable
import services.StatefulService
import SeltaRia.SplashStep
import splash.SplashErrors
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.modules.config.ResourcesConfigLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StatusUseCase(
    scope: CoroutineScope,
    private val apiConfigLoader: ConfigRepository,
    private val resourcesConfigLoader: ResourcesConfigLoader,
    private val privateConfigStorage: PrivateConfigCache,
) : StatefulService(scope), SplashStep {

    private val _configFlow = MutableStateFlow<Config?>(null)

    val configFlow: StateFlow<Config?> = _configFlow.asStateFlow()

    var config: Config? by observable(_configFlow)
        private set

    /**
     * Throws when no config is loaded yet, so matchesGeo also throws before any load.
     */
    val requireConfig: Config
        get() = config ?: throw NullPointerException("ConfigLoader.config must not be null")

    override fun load() = runAsync(::loadCachedConfig)

    override fun reload() {
        // In any other loading state the call does nothing.
        if (loadingState in reloadableStates()) {
            runAsync {
                refreshPrivateConfig()
            }
        }
    }

    override suspend fun reset() {
        try {
            updateState(AssetsLoadingState.INITIAL)
            privateConfigStorage.clear()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorReporter.report(
                SplashErrors.ResetFailed("${this::class.simpleName}: reset failed", e)
            )
        }
    }

    suspend fun loadCachedConfig() {
        val cachedConfig = privateConfigStorage.loadPrivateConfig()
        // A cache hit only sets config and leaves the loading state unchanged; only the fetch path
        // marks SUCCESS.
        if (cachedConfig != null) {
            config = cachedConfig
        } else {
            refreshPrivateConfig()
            updateState(AssetsLoadingState.SUCCESS)
        }
    }

    fun matchesGeo(geo: String): Boolean {
        return requireConfig.geo == geo
    }

    // Loads from resources only when there is no config yet or the current one is authorized.
    suspend fun reloadResourcesConfig() {
        if (config != null) {
            // config is a mutable delegated property, so it is read into a local before the null
            // and isAuthorized checks.
            val currentConfig = config
            if (currentConfig == null || !currentConfig.isAuthorized) {
                return
            }
        }
        config = resourcesConfigLoader.loadPublicConfig()
    }

    suspend fun fetchApiConfig() {
        config = apiConfigLoader.fetchConfig()
    }

    private suspend fun refreshPrivateConfig() {
        val privateConfig = apiConfigLoader.fetchPrivateConfig()
        // The value is assigned first, and savePrivateConfig then receives it through the config
        // property.
        config = privateConfig
        privateConfigStorage.savePrivateConfig(config)
    }
}
