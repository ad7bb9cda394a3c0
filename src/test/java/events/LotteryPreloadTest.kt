package events

import content.tradingScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import com.appsflyer.AppsFlyerLib
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import content.signInOnBackend
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * As the trading screen opens after the start, the lottery's preloader loads the lottery of a user that a
 * campaign brought, with its texts, while the remote config enables the lottery; with the
 * lottery disabled it loads nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryPreloadTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun startSignedIn(lotteryEnabled: Boolean): EventsGraph {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val services = signInOnBackend(backend, "preload@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.configLoader.fetchApiConfig()
            graph.statusStore.ensureStatusLoaded()
        }
        graph.remoteConfig.applyConfig(mapOf("lottery_enabled" to lotteryEnabled.toString()))
        app.onStart(ProcessLifecycleOwner.get())
        // An install that a campaign brought: the lottery is offered to it whatever its status.
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        tradingScreen().setup()
        return EventsGraph.get()
    }

    @Test
    fun theLotteryAndItsTextsAreLoadedAtTheStart() {
        val events = startSignedIn(lotteryEnabled = true)
        idleUntil { events.lotteryTranslations.translations != null }

        assertEquals("lottery-USD", events.lotteryUseCase.currentLottery?.id)
        assertEquals("Weekly lottery", events.lotteryTranslations.translations?.format("lottery_header"))
    }

    @Test
    fun nothingIsLoadedWhileTheLotteryIsDisabled() {
        val events = startSignedIn(lotteryEnabled = false)
        withMainLooper { delay(300) }

        assertNull(events.lotteryUseCase.currentLottery)
    }
}
