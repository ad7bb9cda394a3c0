package trading

import content.tradingScreen
import androidx.test.core.app.ApplicationProvider
import app.assets.AssetSelectionManager
import app.mtls.Target
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.Config.TradingTool
import app.trading.di.TradingGraph
import backend.BackendStandIn
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The trading screen trades an asset from the backend: once the start has loaded the assets and
 * the user's status, the trading graph's selection manager lists each tool's assets for that
 * status (an option asset of a higher status only, under that status) and picks the default
 * tool's first available asset.
 */
@RunWith(RobolectricTestRunner::class)
class AssetSelectionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Signs a user up, loads what the start loads and opens the trading screen; the graph's selection manager. */
    private fun openTradingScreen(): AssetSelectionManager {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "trader@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        tradingScreen().setup()
        val manager = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>()).assetSelectionManager
        idleUntil { manager.currentAsset != null }
        return manager
    }

    @Test
    fun tradingScreenSelectsAnAssetFromTheBackend() {
        val manager = openTradingScreen()
        val asset = manager.currentAsset!!
        val options = manager.getAssetsForTools(setOf(TradingTool.OPTION))
        assertEquals(TradingTool.OPTION, asset.tradingTool)
        assertEquals("EURUSD", asset.ric)
        // Crypto is traded from gold up: a free user sees it listed under the first status that trades it.
        assertEquals(listOf("EURUSD", "GBPUSD", "USDJPY", "BTCUSD"), options.map { it.ric })
        assertEquals(listOf("free", "free", "free", "gold"), options.map { it.status.name })
    }

    /** The CFD tool's assets (TradableAssetFinder) open only while CFDs are enabled, whatever FTT allows. */
    @Test
    fun cfdAssetsOpenOnlyWhileCfdsAreEnabled() {
        backend.state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2)
        val config = AppComponent.getInstance().remoteConfig
        config.applyConfig(config.rawConfig.toMap() + mapOf("cfd_enabled" to "true"))
        val manager = openTradingScreen()
        assertTrue(manager.isToolAvailable(TradingTool.CFD, "demo"))

        config.applyConfig(config.rawConfig.toMap() + mapOf("cfd_enabled" to "false"))
        assertFalse(manager.isToolAvailable(TradingTool.CFD, "demo"))
        assertTrue(manager.isToolAvailable(TradingTool.OPTION, "demo"))
    }
}
