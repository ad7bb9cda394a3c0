/*
 * Drives the messaging service's onMessageReceived directly with hand-built RemoteMessage bundles
 * and reads the outcome from Robolectric's shadow of the NotificationManager. The posted
 * notification's content intent is then replayed into the splash activity. After that, the trading
 * screen is built and polled until its fragment manager holds the post fragment with a loaded
 * title. A signed-in user and the whats_new_enabled flag are set up first, and the backend is shut
 * down in a finally block so that a failed assertion still stops it.
 */
package content

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.lorremex.trading.R
import com.lorremex.trading.common.notifications.fcm.FirebaseMessagingService
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import start.createFirebaseInitProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push handed to the app's messaging service, injected from the app's content graph, is shown as
 * a notification; tapping it opens the app at the splash with the push's data, and the main screen
 * then opens the screen that the push names (here the backend stand-in's what's-new post). An
 * uninstall-tracking push shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    /**
     * Runs before each test, ahead of the service and activities built below.
     */
    @Before
    fun setUp() = createFirebaseInitProvider()

    @Test
    fun pushMessageShowsItsNotificationWhichOpensItsScreen() {
        // Started outside the try so that the finally block only shuts down a backend whose start
        // returned.
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "push@example.com")
            publishRemoteConfig(mapOf("whats_new_enabled" to "true"))
            val context = ApplicationProvider.getApplicationContext<Context>()
            val service = Robolectric.setupService(FirebaseMessagingService::class.java)
            val manager = requireNotNull(context.getSystemService(NotificationManager::class.java))

            // This push carries a target and an id, yet the uninstall-tracking key must keep any
            // notification from being posted.
            service.onMessageReceived(
                RemoteMessage(bundleOf("af-uinstall-tracking" to "true", "target" to "whatsnew", "id" to "4"))
            )
            assertTrue(shadowOf(manager).allNotifications.isEmpty())

            service.onMessageReceived(
                RemoteMessage(
                    bundleOf(
                        "target" to "whatsnew",
                        "target_data" to "{\"id\":\"2\"}",
                        "title" to "What's new",
                        "body" to "New assets are in",
                        "id" to "5",
                        "from" to "sender",
                    )
                )
            )

            // The bundle's id of "5" becomes the notification id, so the lookup is by 5.
            val notification = shadowOf(manager).getNotification(5)
            assertNotNull(notification)
            assertEquals("What's new", notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("New assets are in", notification.extras.getString(Notification.EXTRA_TEXT))

            // Replaying the content intent's saved intent into the splash acts as the tap; the
            // main screen built next picks up its data.
            Robolectric.buildActivity(SplashScreenActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            val main = tradingScreen().setup().get()
            awaitUntil { main.supportFragmentManager.fragments.any { it is WhatsNewPostFragment } }
            val post = main.supportFragmentManager.fragments.last { it is WhatsNewPostFragment }
            val title = post.requireView().requireViewById<TextView>(R.id.whatsNewPostTitle)
            // The post loads asynchronously, so the view exists before its title is filled in.
            awaitUntil { title.text.isNotEmpty() }
            assertEquals("New assets", title.text.toString())
        } finally {
            backend.shutdown()
        }
    }
}
