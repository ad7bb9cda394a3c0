package predictions

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.view.View
import androidx.fragment.app.FragmentManager
import app.brironia.paymentmethod.PaymentsLoader
import app.mtls.Target
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * For a paying user with predictions on, the trading screen's tab bar offers the predictions tab, and
 * the link `predictions` (the content graph's PredictionsLinkHandler) selects it: its page shows the
 * predictions list.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionsTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun predictionsLinkSelectsThePredictionsTabWithTheList() {
        val services = signInOnBackend(backend, "tab@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val guid = onApp {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        backend.settleDeposit(guid, "success")
        onApp {
            appGraph().configLoader.fetchApiConfig()
            appGraph().startGraph.featureRestrictionsObserver.observeRestrictions().first()
            appGraph().statusStore.ensureStatusLoaded()
        }
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        awaitUntil { PredictionsProviders.get().availability.isAvailable() }

        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        awaitUntil { activity.findViewById<View>(R.id.predictionsTabId) != null }
        appContentGraph().deepLinkHandler.handleLink("lorremex://predictions")

        awaitUntil { list(activity.supportFragmentManager) != null }
        assertNotNull(list(activity.supportFragmentManager))
        assertEquals(TabType.PREDICTIONS, appContentGraph().tabNavigationController.selectedTab)
    }

    private fun list(manager: FragmentManager): PredictionsFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? PredictionsFragment ?: list(fragment.childFragmentManager)
    }
}
