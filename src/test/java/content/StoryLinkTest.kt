package content

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.stories.viewer.StoriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

/**
 * A stories link, routed by the app's content graph, opens the stories viewer over the main screen
 * once the user's account is known; stories are not offered on a tournament account; the app's
 * coming to the foreground preloads them.
 */
@RunWith(RobolectricTestRunner::class)
class StoryLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        // Frames come as the test's clock goes on, not one after another on their own: the stories play in the
        // test's time (the viewer closes once they have played).
        ShadowChoreographer.setPaused(true)
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(
            mapOf(
                "api_host_config" to """{"host":"trading.example","certificate":""}""", "stories_enabled" to "true",
                "organic_default_trading_mechanic" to "std",
            ),
        )
        signInOnBackend(backend, "stories-link@example.com")
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun storiesLinkOpensTheViewer() {
        val activity = tradingScreen().setup().get()
        appContentGraph().deepLinkHandler.handleLink("lorremex://stories?id=2")
        shadowOf(Looper.getMainLooper()).idle()
        // The link waits for the account type, which the start's account load sets.
        AccountGraph.get().accountManager.switchAccount("demo")
        fun viewers() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<StoriesFragment>()
        awaitUntil { viewers().isNotEmpty() }
        assertEquals(1, viewers().size)
    }

    @Test
    fun storiesAreNotOfferedOnATournamentAccount() {
        val availability = appContentGraph().storiesAvailability
        val accounts = AccountGraph.get().accountManager
        accounts.switchAccount("demo")
        assertTrue(availability.isCurrentUserStoriesAvailable())
        accounts.switchAccount("tournament", 7)
        assertFalse(availability.isCurrentUserStoriesAvailable())
    }

    @Test
    fun comingToTheForegroundPreloadsTheStories() {
        val previews = appContentGraph().storyRepository
        appGraph().appLifecycleObservers.dispatchStart()
        awaitUntil { previews.storyPreviews.isNotEmpty() }
        assertEquals(2, previews.storyPreviews.size)
    }
}
