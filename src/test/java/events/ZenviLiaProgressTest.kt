package events

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.events.di.EventsGraph
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import backend.BackendTradersWay
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.deal.Trend
import data.BackendClient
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
 * A real deal's turnover reaches the selected traders' way event through the user channel's progress push, which the
 * app's progress observer applies once the traders' way is available: to a paying user, not to a free organic one.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaProgressTest {
    private lateinit var backend: BackendStandIn
    private val app get() = AppComponent.getInstance()
    private val events get() = EventsGraph.get()

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** Signs [email] up, with a settled deposit when [pays], and loads what the start loads; the traders' way is on. */
    private fun startAs(email: String, pays: Boolean) {
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            if (pays) {
                val guid = PaymentsLoader(app.tradingApiServices)
                    .load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
                check(backend.settleDeposit(guid, "success"))
            }
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig + ("traders_way_enabled" to "true"))
        withMainLooper { events.zenviLiaUseCase.handleActiveEvent() }
    }

    @Test
    fun aRealDealMovesTheEventsProgress() {
        startAs("way@example.com", pays = true)
        val trading = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        idleUntil { trading.assetSelectionManager.currentAsset != null }
        app.webSockets.connect()
        idleUntil { "promo" in backend.joinedTopics("way@example.com") }
        AccountGraph.get().accountManager.switchAccount("real")
        val amount = trading.investmentManager.getSelectedInvestment()

        trading.tradeCreationUseCase.create(amount, Trend.CALL, trading.tradingStateProvider.currentTradingState())

        idleUntil { events.zenviLiaController.event?.progress?.totalTurnoverByCurrencyIso?.values?.sum() == amount }
        assertEquals(BackendTradersWay.EVENT_ID, events.zenviLiaController.event?.eventId)
        assertEquals(amount, events.zenviLiaController.event?.progress?.totalTurnoverByCurrencyIso?.values?.sum())
        assertTrue(events.zenviLiaAvailability.isAvailable())
    }

    @Test
    fun aFreeOrganicUserIsNotOfferedTheTradersWay() {
        startAs("free@example.com", pays = false)

        assertEquals(BackendTradersWay.EVENT_ID, events.zenviLiaController.event?.eventId)
        assertFalse(events.zenviLiaAvailability.isAvailable())
    }
}
