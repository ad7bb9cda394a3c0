package platform

import android.widget.TextView
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import content.appContentGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tapped push opens the splash; its intent processor puts the push's link on the link bus, and
 * the main screen, once it opens, routes it: here the what's-new post that the push names.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchPushLinkTest {

    @Test
    fun aTappedPushOpensItsScreenOnTheMainScreen() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "pushed@example.com")
            publishRemoteConfig(mapOf("whats_new_enabled" to "true"))
            val tapped = appContentGraph().pushNotificationHelper
                .buildRemoteDataPendingIntent(mapOf("target" to "whatsnew", "target_data" to "{\"id\":\"2\"}"))
            val launch = shadowOf(tapped).savedIntent
            Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()

            val main = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
            awaitUntil { main.supportFragmentManager.fragments.any { it is WhatsNewPostFragment } }
            val post = main.supportFragmentManager.fragments.last { it is WhatsNewPostFragment }
            val title = post.requireView().requireViewById<TextView>(R.id.whatsNewPostTitle)
            awaitUntil { title.text.isNotEmpty() }
            assertEquals("New assets", title.text.toString())
        } finally {
            backend.shutdown()
        }
    }
}
