package events

import content.tradingScreen
import account.ComposeScreen
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import com.lorremex.trading.MainApplication
import app.invitefriend2.InviteFriendLoader
import app.remote.api.AuthApi
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment
import com.appsflyer.AppsFlyerLib
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import data.BackendClient
import kotlinx.coroutines.flow.first
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.trading.di.TradingGraph

/**
 * Invite a friend's dashboard entry is offered, as InviteFriendAvailabilityChecker reads it, to a paying user or to a
 * referral: a user who signed up with a friend's code has it before any deposit, and it opens the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class InviteFriendEntryTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        publishRemoteConfig(mapOf("invite_friend_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aReferralWithoutADepositOpensInviteAFriendFromTheDashboard() {
        val services = signInOnBackend(backend, "referrer@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val code = withMainLooper { InviteFriendLoader(services).loadCode().inviteCode }
        val friendToken = withMainLooper {
            BackendClient(backend).api<AuthApi>().signUp(
                "android", mapOf("email" to "referral@example.com", "password" to "secret12", "invite_code" to code),
            ).await().data.authtoken
        }
        val app = appGraph()
        app.authTokenStore.saveToken(friendToken)
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // An install that a campaign brought: the statuses are offered to it while it has not paid.
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        // As the start: the config (with it the currency that the trading screen's investments read), restrictions, status, assets.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            app.currencyManager.currencyFlow.first { it != null }
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        val activity = tradingScreen().setup().get()
        awaitUntil { TradingGraph.get(activity).assetSelectionManager.currentAsset != null }

        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Invite friends" in dashboard.texts() }
        dashboard.click("Invite friends")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is InviteFriendFragment && it.view != null } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is InviteFriendFragment })
    }
}
