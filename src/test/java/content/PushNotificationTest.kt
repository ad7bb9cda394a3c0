package content

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A content push handed to the app's push scenarios (the content graph's) shows its notification
 * on the app's channel, and tapping it views the link of the push's target data.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun contentPushShowsNotificationThatOpensItsLink() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = requireNotNull(context.getSystemService(NotificationManager::class.java))
        val router = appContentGraph().pushScenarioRouter

        router.notificationBuilder.send(
            "Market news",
            "Gold moved",
            7,
            mapOf("target" to "web", "target_data" to "{\"link\":\"example.com/news\"}"),
        )

        val notification = shadowOf(manager).getNotification(7)
        assertNotNull(notification)
        assertEquals("Market news", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Gold moved", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("default", notification.channelId)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Uri.parse("http://example.com/news"), opened.data)
    }
}
