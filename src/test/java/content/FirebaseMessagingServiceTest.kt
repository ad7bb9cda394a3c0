package content

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.lorremex.trading.common.notifications.fcm.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push handed to the app's messaging service, injected from the app's content graph, is shown as
 * a notification whose tap opens the app with the push's data; an uninstall-tracking push shows
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    @Test
    fun pushMessageShowsItsNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        appContentGraph()
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        val manager = requireNotNull(context.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(
            RemoteMessage(bundleOf("af-uinstall-tracking" to "true", "target" to "transactions", "id" to "4"))
        )
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "target" to "transactions",
                    "title" to "Deposit received",
                    "body" to "Your balance is topped up",
                    "id" to "5",
                    "from" to "sender",
                )
            )
        )

        val notification = shadowOf(manager).getNotification(5)
        assertNotNull(notification)
        assertEquals("Deposit received", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your balance is topped up", notification.extras.getString(Notification.EXTRA_TEXT))
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("push", opened.getStringExtra("sender"))
        assertTrue(opened.hasExtra("remote_data"))
    }
}
