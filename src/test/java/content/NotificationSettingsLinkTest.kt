package content

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.deeplink.NotificationSettingsLinkHandler
import com.lorremex.trading.data.types.ParsedLink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welleTra.SystemSettingsLauncher

/**
 * The notification-settings link opens the system page of the app's notifications.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsLinkTest {

    @Test
    fun notificationSettingsLinkOpensTheSystemPage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val handler = NotificationSettingsLinkHandler(context, SystemSettingsLauncher(context))
        val link = ParsedLink(listOf("notification_settings"), emptyMap(), "tradeapp://notification_settings", "DeepLink")

        runBlocking { handler.handle(link) }

        val started = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
