/*
 * Keeps API clients in step with the current endpoint configuration. refresh() reloads the
 * endpoints, then applyConfig() compares each target with the last one applied and re-initializes
 * only the clients whose target changed, also saving cookies when the WebSocket target moves. A
 * change of either API target emits true on refreshEvents, while a change of the education host
 * alone reconnects the articles client without an event. The timeout setters update the shared
 * Timeouts value and reapply it to the current WebSocket target.
 */
package app.cookies

import app.flow2.createSharedFlowWithDefaultBuffer
import app.hostconfig.ApiEndpoints
import app.mtls.Target
import app.remoteconfig.RemoteConfig
import app.timeouts.Timeouts
import kotlinx.coroutines.flow.Flow

class RemoteConfigRefresher(
    private val remoteConfigLoader: RemoteConfig,
    private val apiProvider: ApiEndpoints,
    private val apiServiceProvider: TradingApiServices,
    private val articlesApiServiceProvider: WordPressApiClient,
    private val cookieInitializer: SessionCookieCleaner
) {
    /**
     * These hold the last applied values and are null before the first applyConfig, so the first
     * call applies every non-null target and host.
     */
    private var lastPrimaryUrl: String? = null
    private var lastPrimaryConfig: Target? = null
    private var lastSecondaryConfig: Target? = null

    /**
     * The timeout settings are kept here so each setter can change one field while every reapply
     * sends the full set.
     */
    private var callTimeout = Timeouts()

    private val _refreshEvents = createSharedFlowWithDefaultBuffer<Boolean>()
    val refreshEvents: Flow<Boolean> = _refreshEvents



    private fun applyConfig() {
        // Subscribers are only notified when one of the API targets changed
        val isChanged = lastPrimaryConfig != apiProvider.getApiTarget() || lastSecondaryConfig != apiProvider.getWebSocketTarget()


        if (lastPrimaryConfig != apiProvider.getApiTarget()) {
            apiServiceProvider.initStaticApiService(apiProvider.getApiTarget())
            lastPrimaryConfig = apiProvider.getApiTarget()
        }

        if (lastSecondaryConfig != apiProvider.getWebSocketTarget()) {
            apiServiceProvider.updateWebSocketTarget(apiProvider.getWebSocketTarget())
            // The timeouts are reapplied after the target update so the new WebSocket target gets
            // the current settings.
            apiServiceProvider.applyTimeouts(apiProvider.getWebSocketTarget(), callTimeout)
            cookieInitializer.saveCookies()
            lastSecondaryConfig = apiProvider.getWebSocketTarget()
        }

        if (lastPrimaryUrl != remoteConfigLoader.educationHost) {
            articlesApiServiceProvider.connect(remoteConfigLoader.educationHost)
            lastPrimaryUrl = remoteConfigLoader.educationHost
        }

        if(isChanged)
            _refreshEvents.tryEmit(true)
    }


    /**
     * The endpoints are refreshed first so applyConfig compares against the new targets.
     */
    suspend fun refresh() {
        apiProvider.refresh()
        applyConfig()
    }


    fun recreateAuthorizedLanviTorService(timeout: Long) =
        apiServiceProvider.recreateLanviTorService(authorized = true, timeoutMs = timeout)

    fun recreateUnauthorizedLanviTorService(timeout: Long) =
        apiServiceProvider.recreateLanviTorService(authorized = false, timeoutMs = timeout)

    fun setCallTimeout(callTimeoutMs: Long) {
        // copy keeps the connect timeout, so the two setters accumulate rather than reset each
        // other.
        callTimeout = callTimeout.copy(callTimeoutMs = callTimeoutMs)
        apiServiceProvider.applyTimeouts(apiProvider.getWebSocketTarget(), callTimeout)
    }

    fun setConnectTimeout(callTimeoutMs: Long) {
        callTimeout = callTimeout.copy(connectTimeoutMs = callTimeoutMs)
        apiServiceProvider.applyTimeouts(apiProvider.getWebSocketTarget(), callTimeout)
    }
}
