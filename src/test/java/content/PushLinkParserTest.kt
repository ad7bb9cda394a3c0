package content

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkException
import app.deeplink.PushLinkParser
import app.notifications.DefaultChannelSettings
import app.notifications.PushNotificationHelper
import com.lorremex.trading.models.push.PushScenarioRouter
import diagnostics.Diagnostics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A push's target picks the scenario that turns the push into a link; a target that no scenario
 * takes gives no link and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class PushLinkParserTest {

    private fun parser(): PushLinkParser {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val helper = PushNotificationHelper(
            DefaultChannelSettings(context),
            context,
            NotificationManagerCompat.from(context),
            requireNotNull(context.getSystemService(NotificationManager::class.java)),
        )
        return PushLinkParser(PushScenarioRouter(helper))
    }

    @Test
    fun whatsNewPushBecomesWhatsNewLinkAndUnknownTargetIsReported() {
        val link = requireNotNull(
            parser().parse(mapOf("target" to "whatsnew", "target_data" to "{\"post_id\":\"42\"}"))
        )
        assertEquals(listOf("whatsnew"), link.pathSegments)
        assertEquals(mapOf("post_id" to "42"), link.parameters)
        assertEquals("push", link.sender)

        val reported = mutableListOf<Throwable>()
        Diagnostics.addPrinter(object : Diagnostics.LogPrinter {
            override fun log(requestedLevel: Int, tag: String, message: String) {}
            override fun reportThrowable(throwable: Throwable) { reported += throwable }
        })
        assertNull(parser().parse(mapOf("target" to "nowhere")))
        assertTrue(reported.single() is DeeplinkException)
    }
}
