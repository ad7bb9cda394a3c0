package content

import account.ComposeScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import app.mtls.Target
import app.profile.screens.TwoFactorAuthCodesAlertScreen
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertFragment
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import events.composeOnThisTestsChoreographer
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The tab links, named as their tabs (TabType.lowerName) and handed to the app's link bus as the splash hands a
 * link on: "traders_way" selects the traders' way's tab and its screen shows; "lanterel" brings the trade room's
 * tab back and closes the screen shown full screen over it (here the two-factor codes alert).
 */
@RunWith(RobolectricTestRunner::class)
class TradeRoomAndTradersWayLinksTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun tabLinksSelectTheirTabs() {
        val app = AppComponent.getInstance()
        val services = signInOnBackend(backend, "tab-links@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The traders' way's tab is offered to paying users while the remote config enables it.
        val deposit = withMainLooper {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        backend.settleDeposit(deposit, "success")
        // Config, restrictions and status are loaded after the deposit settles, so they already
        // reflect a paying user when the activity is built.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
        }
        app.remoteConfig.applyConfig(mapOf("traders_way_enabled" to "true"))
        // The host does not report the process's start, so the test calls onStart itself before
        // building the activity.
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        fun selectedTab() = tabs.getTabAt(tabs.selectedTabPosition)?.id
        // The traders' way tab's view appearing shows the flag took effect, while the trade room's
        // tab is still the selected one.
        idleUntil { activity.findViewById<android.view.View>(R.id.zenviLiaTabId) != null }
        assertEquals(R.id.lanteRelTabId, selectedTab())

        appContentGraph().deepLinkBus.onLink("tradeapp://traders_way")
        val way = ComposeScreen(activity, ZenviLiaFragment::class.java)
        idleUntil { selectedTab() == R.id.zenviLiaTabId && "Traders' way" in way.texts() }
        assertEquals(R.id.zenviLiaTabId, selectedTab())
        assertTrue("Traders' way" in way.texts())

        appGraph().navigationRouter.openScreen(TwoFactorAuthCodesAlertScreen())
        // The search looks one level below the activity's fragments, in each fragment's child
        // fragment manager, for the alert.
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<TwoFactorAuthCodesAlertFragment>()
        idleUntil { alerts().isNotEmpty() }
        appContentGraph().deepLinkBus.onLink("tradeapp://lanterel")
        idleUntil { selectedTab() == R.id.lanteRelTabId && alerts().isEmpty() }
        assertEquals(R.id.lanteRelTabId, selectedTab())
        assertTrue(alerts().isEmpty())
    }
}
