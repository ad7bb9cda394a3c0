/*
 * Walks one signed-in user through three states of the tournament availability checker: before any
 * deposit, after a settled deposit, and after the backend user's mode changes to reviewer. Each
 * step changes backend or config state, then reloads profiles or status so the app's loaded copy
 * follows before the assertion. setUp and tearDown give every test its own BackendStandIn.
 */
package trading

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.di.TradingGraph
import backend.BackendStandIn
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tournaments as the trading graph offers them (the accounts sheet's tournament rows): enabled in
 * the remote config with payments allowed, to a paid status only (free access is off), and never
 * to a store reviewer.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentAvailabilityTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun onlyAPaidUserWhoIsNoReviewerIsOfferedTournaments() {
        val services = signInOnBackend(backend, "tournaments@example.com")
        val profiles = AccountGraph.get().statusUseCase
        // Profiles and status are loaded inside onApp before the remote config and payment
        // restrictions are set.
        onApp { profiles.loadProfiles(); appGraph().statusStore.ensureStatusLoaded() }
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
        appContentGraph().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
        val checker = TradingGraph.get(ApplicationProvider.getApplicationContext()).tournamentAvailabilityChecker
        assertFalse(checker.isAvailable())

        // The deposit's guid ties the payment created through PaymentsLoader to the one the
        // backend settles as a success on the next line.
        val guid = onApp { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))
        appGraph().statusStore.load()
        // The status reload finishes asynchronously, so the checker is polled rather than asserted
        // at once.
        awaitUntil { checker.isAvailable() }
        assertTrue(checker.isAvailable())

        // Only the backend record changes here. The profiles reload then carries the new mode into
        // the app, and the test waits for reviewerMode to report a reviewer before asserting.
        backend.state.users.getValue("tournaments@example.com").mode = 1
        onApp { profiles.loadProfiles() }
        awaitUntil { appContentGraph().reviewerMode.isReviewer }
        assertFalse(checker.isAvailable())
    }
}
