package platform

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.splash.SplashScreenActivity
import content.awaitUntil
import events.withMainLooper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quadenex.AppComponent

/**
 * The start picks the app's locale from the list of languages: the bundled list first (Brazilian
 * Portuguese is "br" there), and, as that pick differs from the locale the app ran with, it
 * fetches the backend's list and picks again from it.
 */
@RunWith(RobolectricTestRunner::class)
class LocaleListTest {

    @Test
    @Config(qualifiers = "pt-rBR")
    fun theBackendsListDecidesTheLocaleOnceTheStartHasFetchedIt() {
        val backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        // The backend no longer offers Portuguese, and its default is Spanish (set before the start,
        // which may fetch the list at once).
        backend.state.locales = listOf("en", "es")
        backend.state.defaultLocale = "es"
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}"""))
            app.onStart(ProcessLifecycleOwner.get())
            val graph = AppComponent.getInstance()
            withMainLooper {
                graph.remoteConfig.fetchConfig()
                graph.remoteConfigRefresher.refresh()
            }
            val picks = CopyOnWriteArrayList<String>()
            collecting.launch { graph.startGraph.localeUseCases.localeFlow.collect { picks += it } }

            Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            // The backend's list comes on the start's scope behind its other requests: slow in a long run.
            repeat(3) { awaitUntil { graph.startGraph.localeUseCases.locale == "es" } }

            assertEquals(listOf("br", "es"), picks.filter { it != "en" })
        } finally {
            collecting.cancel()
            backend.shutdown()
        }
    }
}
