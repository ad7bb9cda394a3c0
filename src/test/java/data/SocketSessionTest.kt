package data

import app.mtls.Target
import app.socket.ConnectionState
import backend.BackendStandIn
import events.idleUntil
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The user channel's session, started with the app's observers: after the socket connects again,
 * the preloaded assets count as stale, so the next preload fetches them anew.
 */
@RunWith(RobolectricTestRunner::class)
class SocketSessionTest {
    private lateinit var backend: BackendStandIn

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun aReconnectionMakesTheNextPreloadFetchTheAssetsAgain() {
        backend = BackendStandIn().start(tls = true)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "session@example.com")
            // Fills the cache before any reconnection, so there is an earlier asset list that
            // could be reused.
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        // The observers are started before the socket first connects, so they are running through
        // both connections below.
        app.appLifecycleObservers.dispatchStart()
        val state = app.socketConnectionHolder.connectionState
        app.webSockets.connect()
        idleUntil { state.value == ConnectionState.Connected }

        backend.state.assets["NEWCO"] = BackendStandIn.Asset(990, "NEWCO", "New Co", 10.0, 2)
        // Each state change is awaited before the next step, so the second Connected comes from a
        // real reconnection and not from the first connection still holding.
        app.webSockets.disconnect()
        idleUntil { state.value != ConnectionState.Connected }
        app.webSockets.connect()
        idleUntil { state.value == ConnectionState.Connected }
        app.asyncPreloadingUseCase.preload()
        val assets = app.startGraph.assetRepository
        // The preload may finish later, so the test polls the cache instead of reading it once.
        idleUntil { assets.cachedAssets.orEmpty().any { it.ric == "NEWCO" } }
        assertTrue(assets.cachedAssets.orEmpty().any { it.ric == "NEWCO" })
    }
}
