/*
 * Checks that signing out makes the next splash start clear the analytics identity. The test signs
 * in against a local backend, gives the trackers a user id and a probe user property, and confirms
 * Firebase holds that property. It then resets the session, follows the relaunch intent into
 * SplashScreenActivity and waits for the property and the user id to disappear.
 */
package platform

import start.createFirebaseInitProvider
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.modules.splash.SplashScreenActivity
import content.awaitUntil
import content.onApp
import content.signInOnBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A sign-out sends the app back through the splash, whose start first runs the reset steps: the
 * analytics trackers forget the signed-out user's id and user properties. The device is online (a
 * validated network), as an offline report clears the reset that the sign-out asked for.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutResetTest {

    @Test
    fun signingOutResetsTheAnalyticsOnTheNextStart() {
        // Firebase must be initialised before the app starts and before
        // FirebaseAnalytics.getInstance is used.
        createFirebaseInitProvider()
        val backend = BackendStandIn().start()
        // The finally block shuts the backend down even when an assertion fails.
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val validated = ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
            // The capability is set on the current active network, which is the one the app
            // checks.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
            // Points the app's API host at localhost, where the backend listens, before the first
            // start reads the config.
            FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}"""))
            app.onStart(ProcessLifecycleOwner.get())
            signInOnBackend(backend, "leaving@example.com")
            AnalyticsRegistry.setUserId("7")
            AnalyticsRegistry.setUserProperty("sign_out_probe", "gold")
            val firebase = FirebaseAnalytics.getInstance(app)
            // Precondition: the property must have reached Firebase, otherwise its absence later
            // would prove nothing.
            assertEquals("gold", firebase.userProperties["sign_out_probe"])

            onApp { AccountGraph.get().sessionProfileSync.resetSession() }
            // The intent that the reset started, which must target the splash.
            val relaunch = shadowOf(app).nextStartedActivity
            assertEquals(SplashScreenActivity::class.java.name, relaunch.component!!.className)
            // The splash is built from that very intent so that its start runs the reset steps.
            Robolectric.buildActivity(SplashScreenActivity::class.java, relaunch).setup()

            // Polls, because the property removal is only checked after setup has returned.
            awaitUntil { "sign_out_probe" !in firebase.userProperties }
            assertFalse("sign_out_probe" in firebase.userProperties)
            assertNull(firebase.userId)
        } finally {
            backend.shutdown()
        }
    }
}
