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
import app.connection.state.ConnectionState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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

    /**
     * The launcher is the splash screen; its presenter runs the start (the maintenance state that
     * MaintenanceInitializer loads included) to its end, and routes a guest by the end state. Each
     * screen reached is printed.
     */
    @Test
    fun applicationStartsOnTheSplashAndTheStartRoutesOn() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The start waits for an API host; this one has no server, which a guest start does not need.
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val screens = follow(launch)

        assertTrue("the start did not end: $startEvents", ConnectionState.InitComplete in startEvents)
        assertTrue(ScreenPrinter.describe(screens.last()).contains(app.getString(R.string.splash_sign_in)))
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

    private val startEvents = CopyOnWriteArrayList<ConnectionState>()

    /**
     * Opens the activity of [intent], then each activity that the app starts from it, in turn; a
     * screen is left once it starts another or the start has ended (at most 20 s of real time; the
     * main looper's clock stands still, so the start's own time limit does not run out).
     */
    private fun follow(intent: Intent): List<Activity> {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val core = AppComponent.getInstance().startGraph.coreSessionCoordinator
        val end = CoroutineScope(Dispatchers.Unconfined).async {
            core.eventFlow.first { startEvents.add(it); it is ConnectionState.InitComplete || it is ConnectionState.Failure }
        }
        val screens = mutableListOf<Activity>()
        var next: Intent? = intent
        while (next != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            val deadline = System.currentTimeMillis() + 20_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(10)
            } while (next == null && !end.isCompleted && System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            next = next ?: shadowOf(app).nextStartedActivity
            screens += activity
            println(ScreenPrinter.describe(activity))
        }
        end.cancel()
        return screens
    }
}
