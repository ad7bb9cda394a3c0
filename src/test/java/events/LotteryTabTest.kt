package events

import content.tradingScreen
import account.ComposeScreen
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.mtls.Target
import backend.BackendStandIn
import com.appsflyer.AppsFlyerLib
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import content.appContentGraph
import content.signInOnBackend
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * On a first start the trading screen's tab bar is built before the lottery is loaded; the lottery's
 * tab comes as the lottery becomes available (LotteryAvailabilityChecker's flow, which the first
 * commit's tab bar reads), without a restart, and the `lottery` link then opens the lottery on it.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theLotteryTabComesOnceTheLotteryIsLoadedAndItsLinkOpensIt() {
        val services = signInOnBackend(backend, "first-start@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.configLoader.fetchApiConfig()
            graph.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            graph.statusStore.ensureStatusLoaded()
        }
        graph.remoteConfig.applyConfig(mapOf("lottery_enabled" to "true"))
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        assertNull(activity.findViewById<View>(R.id.lotteryTabId))

        // The install's attribution comes after the start: a campaign brought it, so the lottery is
        // offered to it whatever its status, and the preloader loads the lottery and its texts.
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        idleUntil { activity.findViewById<View>(R.id.lotteryTabId) != null }
        assertTrue(activity.findViewById<View>(R.id.lotteryTabId) != null)
        appContentGraph().deepLinkHandler.handleLink("lorremex://lottery")
        val lottery = ComposeScreen(activity, LotteryFragment::class.java)
        idleUntil { "Weekly lottery" in lottery.texts() }
        assertTrue(lottery.texts().toString(), "Weekly lottery" in lottery.texts())
    }
}
