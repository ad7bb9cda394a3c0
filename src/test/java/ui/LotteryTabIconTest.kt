/*
 * Drives the lottery tab end to end against a backend started fresh for each test. Sign-in comes
 * first, then the static files are pointed at that backend and the lottery is enabled in remote
 * config. Config, restrictions, status, the lottery and its translations then load in order on the
 * main looper. Only after that does the trading screen open, and the test checks the tab's decoded
 * icon and the screen its tap opens.
 */
package ui

import content.tradingScreen
import account.ComposeScreen
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.appsflyer.AppsFlyerLib
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import content.signInOnBackend
import com.lorremex.trading.modules.lottery.main.LotteryFragment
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
 * The lottery's tab shows its icon, an SVG from the lottery's static files: Glide's app module
 * (GlideAppModule, through the class that Glide looks up) decodes it into a picture; the tab opens
 * the lottery's screen (its LotteryFragmentProvider) on the backend's lottery.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryTabIconTest {
    /**
     * Set anew in setUp and shut down in tearDown, so nothing on it outlives a test.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun lotteryTabShowsItsSvgIconAndOpensTheLottery() {
        // Returns the signed-in services that the static target is set on next.
        val services = signInOnBackend(backend, "icons@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val app = AppComponent.getInstance()
        val events = EventsGraph.get()
        // The lottery flag goes in before onStart and before the loads below run.
        app.remoteConfig.applyConfig(mapOf("lottery_enabled" to "true"))
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // An install that a campaign brought: the lottery is offered to it whatever its status.
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        // The loads run in turn, and the loaded lottery's id and static version key the
        // translations that are refreshed last.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            events.lotteryUseCase.load()
            // The !! fails the test here if loading gave no current lottery.
            val lottery = events.lotteryUseCase.currentLottery!!
            events.lotteryTranslations.refreshTranslations(lottery.id, lottery.staticVersion)
        }
        // Waits outside the main-looper block, so the screen opens only once translations are
        // non-null.
        idleUntil { events.lotteryTranslations.translations != null }
        val activity = tradingScreen().setup().get()

        // Queried afresh on each call because the tab or its icon may not exist yet, and the safe
        // calls give null until both do.
        fun icon() = activity.findViewById<View>(R.id.lotteryTabId)?.findViewById<ImageView>(R.id.tab_icon)?.drawable
        idleUntil { icon() != null }
        // Compares the exact class, so a subclass of PictureDrawable would fail.
        assertEquals(PictureDrawable::class.java, icon()?.javaClass)

        activity.findViewById<View>(R.id.lotteryTabId)!!.performClick()
        val lottery = ComposeScreen(activity, LotteryFragment::class.java)
        idleUntil { "Weekly lottery" in lottery.texts() }
        // The message is the screen's whole text list, shown when the phrase is missing.
        assertTrue(lottery.texts().toString(), "Free to join" in lottery.texts())
    }
}
