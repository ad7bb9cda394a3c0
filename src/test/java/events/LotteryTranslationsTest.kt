package events

import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import data.BackendClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quadenex.AppComponent

/**
 * The current lottery's texts through the events graph: the lottery of the user's currency is
 * loaded from the backend stand-in, its texts are fetched and kept, and they come in the device's
 * language, or in English when the lottery has none in it.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryTranslationsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    @Config(qualifiers = "ru")
    fun textsComeInTheDeviceLanguage() = assertEquals("Все билеты", loadAllTicketsTitle())

    @Test
    @Config(qualifiers = "de")
    fun textsComeInEnglishWhenTheLanguageIsNotSupported() = assertEquals("All tickets", loadAllTicketsTitle())

    private fun loadAllTicketsTitle(): String? {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = EventsGraph.get()
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "lottery@example.com")
            graph.lotteryUseCase.load()
            val lottery = graph.lotteryUseCase.currentLottery!!
            graph.lotteryTranslations.refreshTranslations(lottery.id, lottery.staticVersion)
        }
        idleUntil { graph.lotteryTranslations.translations != null }
        return graph.lotteryTranslations.translations?.translations?.get("lottery_all_tickets")
    }
}
