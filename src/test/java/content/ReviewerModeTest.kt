package content

import app.account.di.AccountGraph
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reviewer mode through the app's graphs: a store reviewer's account (its passport profile's mode)
 * turns it on as the remote switch does, and the notification settings are then not offered.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewerModeTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun reviewersProfileHidesTheNotificationSettings() {
        signInOnBackend(backend, "reviewer@example.com")
        val profiles = AccountGraph.get().statusUseCase
        onApp { profiles.loadProfiles() }
        appContentGraph().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
        assertFalse(appContentGraph().reviewerMode.isReviewer)
        assertTrue(appContentGraph().notificationSettingsAvailability.isAvailable())

        backend.state.users.getValue("reviewer@example.com").mode = 1
        onApp { profiles.loadProfiles() }
        awaitUntil { appContentGraph().reviewerMode.isReviewer }
        assertFalse(appContentGraph().notificationSettingsAvailability.isAvailable())
    }
}
