/*
 * Keeps the current auth config in a state flow, published as a read-only Flow. Refresh sets it
 * first from a local source, then from the API, and stores the API result.
 */
package app.config

import app.flow2.observable
import app.config.AuthConfigRepository as ApiAuthConfigLoader
import com.lorremex.trading.data.types.AuthConfig
import com.lorremex.trading.modules.config.ResourcesAuthConfigLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PredictionScreenState(
    private val apiAuthConfigLoader: ApiAuthConfigLoader,
    private val resourcesAuthConfigLoader: ResourcesAuthConfigLoader,
    private val authConfigStorage: AuthConfigCache,
) {

    /**
     * Holds null until refresh assigns the first config.
     */
    private val _authConfigFlow = MutableStateFlow<AuthConfig?>(null)
    val authConfigFlow = _authConfigFlow as Flow<AuthConfig?>

    var authConfig by observable(_authConfigFlow)
        private set

    // Uses the cached config, or the bundled one if none is cached, then replaces it with the API config.
    suspend fun refresh() {
        authConfig = authConfigStorage.loadAuthConfig()
            ?: resourcesAuthConfigLoader.loadAuthConfig()
        // If this fetch throws, the cached or bundled value stays current and nothing is saved.
        authConfig = apiAuthConfigLoader.fetchAuthConfig()
        authConfigStorage.saveAuthConfig(authConfig)
    }
}
