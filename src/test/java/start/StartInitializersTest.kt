package start

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.dorsalin.sdk.Dorsalin
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.account.di.AccountGraph
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import events.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/** The initializers that the process's first start runs (called here as Android calls them). */
@RunWith(RobolectricTestRunner::class)
class StartInitializersTest {

    /**
     * The analytics initializer puts the trackers to work, sets the build's AppsFlyer channel and
     * the start's user properties, and reports the app's start (here to the Firebase Analytics
     * stand-in, one of the trackers).
     */
    @Test
    fun theStartPutsTheTrackersToWorkAndReportsTheAppStart() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val firebase = FirebaseAnalytics.getInstance(app)
        firebase.resetAnalyticsData()

        app.onStart(ProcessLifecycleOwner.get())

        val events = firebase.loggedEvents.map { it.first }
        assertTrue(events.toString(), "app_session_start" in events)
        assertEquals("google_play", firebase.userProperties["appsflyer_channel"])
    }

    /**
     * AppsFlyer's conversion data reaches the attribution reporter that the analytics initializer
     * subscribes: the install's status and media source become user properties.
     */
    @Test
    fun appsFlyersConversionDataBecomesUserProperties() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val firebase = FirebaseAnalytics.getInstance(app)
        app.onStart(ProcessLifecycleOwner.get())

        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic", "media_source" to "ads_network"))

        assertEquals("true", firebase.userProperties["nonorganic_install"])
        assertEquals("ads_network", firebase.userProperties["media_source"])
    }

    /**
     * Dorsalin is set up once the remote config says that the app is not in reviewer mode (not before), with the
     * app's push icon and device properties; a silent push that it hands on is reported with its campaign.
     */
    @Test
    fun dorsalinStartsOutsideReviewerModeAndReportsSilentPushes() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val firebase = FirebaseAnalytics.getInstance(app)
        Dorsalin.pushNotificationsDelegate = null
        app.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("Dorsalin was set up before the remote config said anything", Dorsalin.pushNotificationsDelegate)

        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}""", "reviewer_mode_enabled" to "false"))
        runBlocking { AppComponent.getInstance().remoteConfig.fetchConfig() }
        idleUntil { Dorsalin.pushNotificationsDelegate != null }
        assertEquals(app.packageName, Dorsalin.configuration!!.defaultProperties["bundle_id"])

        firebase.resetAnalyticsData()
        Dorsalin.pushNotificationsDelegate!!.onSilentPushNotificationReceived(mapOf("attributes" to """{"campaign_id":"c7"}"""))
        val received = firebase.loggedEvents.filter { it.first == "silent_push_received" }.map { it.second!!.getString("campaign_id") }
        assertTrue(received.toString(), received.isNotEmpty() && received.all { it == "c7" })
    }

    /** A throwable that ends a thread of the app first has the crash backends record the app's state at that moment. */
    @Test
    fun aCrashHasTheCrashBackendsRecordTheAppsState() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        AccountGraph.get().commonPreferences.accountType = "crash probe"

        Thread { throw IllegalStateException("crash probe") }.apply { start(); join() }

        assertEquals("crash probe", FirebaseCrashlytics.getInstance().customKeys["Account"])
    }
}
