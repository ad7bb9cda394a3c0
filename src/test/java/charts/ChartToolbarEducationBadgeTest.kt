/*
 * Builds ChartToolbarBadgesPresenter by hand on the main dispatcher, using the account graph's
 * user status use case and the trading graph's badge repository, and starts it observing the
 * signed-in user's status. While the status reads free, the badge is not due. A settled card
 * deposit of 500 and a status reload then move the user to gold. After that the repository reports
 * the badge due and EducationPrefs holds gold.
 */
package charts

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import com.lorremex.trading.MainApplication
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.di.TradingGraph
import backend.BackendStandIn
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import education.EducationPrefs
import events.withMainLooper
import features.DefaultFeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chart toolbar's education badge: it turns on when a user seen as free reaches a paid status
 * (here gold, by a deposit on the stand-in), while the feature toggle is off; the status seen is kept.
 */
@RunWith(RobolectricTestRunner::class)
class ChartToolbarEducationBadgeTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun badgeDue(graph: TradingGraph) = runBlocking { graph.chartToolbarBadgesRepository.getNeedDisplayFlow().first() }

    @Test
    fun freeUserReachingGoldGetsTheEducationBadge() {
        val services = signInOnBackend(backend, "education@example.com")
        // The status is loaded on the main looper before the presenter is built.
        withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val presenter = ChartToolbarBadgesPresenter(
            CoroutineScope(Dispatchers.Main), AccountGraph.get().userStatusUseCase, graph.chartToolbarBadgesRepository,
            EducationPrefs(), DefaultFeatureToggle(setOf(DefaultFeatureToggle.Feature.ACCOUNTS)),
        )
        presenter.observeUserStatus()
        awaitUntil { AccountGraph.get().userStatusUseCase.getUserStatus()?.name == "free" }
        assertFalse(badgeDue(graph))

        // The deposit is created through the payments API as the signed-in user; its guid lets the
        // backend settle it as a success.
        val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 500, "handler" to "card")).guid }
        backend.settleDeposit(guid, "success")
        // The reload pushes the new status to the use case the presenter observes; waiting on
        // EducationPrefs then waits for the presenter to have handled it.
        appGraph().statusStore.load()
        awaitUntil { EducationPrefs().itemsAlpha() == "gold" }
        assertTrue(badgeDue(graph))
        assertEquals("gold", EducationPrefs().itemsAlpha())
        // Stops the presenter's observation so it does not run past the test.
        presenter.cancel()
    }
}
