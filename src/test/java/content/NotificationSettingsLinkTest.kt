/*
 * Hands the notification-settings link to the content graph's deep-link handler. It then checks,
 * through the application's shadow, the activity that gets started: the app-notification settings
 * action with the app's package name as an extra.
 */
package content

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification-settings link, opened through the app's content graph, opens the system page
 * of the app's notifications.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsLinkTest {

    @Test
    fun notificationSettingsLinkOpensTheSystemPage() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()

        appContentGraph().deepLinkHandler.handleLink("lorremex://notification_settings")
        // Idles the main looper so that any start posted by the handler has run before the check.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
