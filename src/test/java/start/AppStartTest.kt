package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * README's start command runs this: the app starts as Android starts it, the launcher activity
 * opens, the app goes on from there, and each screen it reaches is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsAndLauncherShowsFirstScreen() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val first = follow(launch)
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        assertTrue(SplashScreenActivity.SplashState.isShown())
        assertTrue(ScreenPrinter.describe(first).contains(app.getString(R.string.splash_loading)))
    }

    /**
     * The initializers that the process's first start runs (Robolectric runs no manifest provider,
     * so the lifecycle event that runs them here is called as Android would): the host config
     * follows the remote config, so a fetched host becomes the API host, and the refresh that the
     * start runs points the REST clients at it.
     */
    @Test
    fun fetchedRemoteConfigSetsTheApiHost() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        assertEquals("", graph.apiEndpoints.getApiHost())

        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        runBlocking { graph.remoteConfig.fetchConfig() }
        assertEquals("trading.example", graph.apiEndpoints.getApiHost())
        runBlocking { graph.remoteConfigRefresher.refresh() }
        assertEquals("https://api.trading.example/", graph.tradingApiServices.apiBaseUrl)
    }

    /** Opens the activity of [intent], then each activity that the app starts from it, in turn. */
    private fun follow(intent: Intent): Activity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        var next: Intent? = intent
        var first: Activity? = null
        var hops = 0
        while (next != null && hops++ < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            if (first == null) first = activity
            println(ScreenPrinter.describe(activity))
            next = shadowOf(app).nextStartedActivity
        }
        return first!!
    }
}
