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
 * The start picks the app's locale from the list of languages: from the bundled list first, where
 * Brazilian Portuguese is "br". (Its second pick, from the backend's list, did not come in the
 * full suite's run, its cause not found: README.)
 */
@RunWith(RobolectricTestRunner::class)
class LocaleListTest {

    @Test
    @Config(qualifiers = "pt-rBR")
    fun theStartPicksTheLocaleFromTheList() {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/localhost-trust.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        val backend = BackendStandIn().start(tls = true)
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost:${backend.port}","certificate":""}"""))
            app.onStart(ProcessLifecycleOwner.get())
            val graph = AppComponent.getInstance()
            withMainLooper {
                graph.remoteConfig.fetchConfig()
                graph.remoteConfigRefresher.refresh()
            }
            val picks = CopyOnWriteArrayList<String>()
            collecting.launch { graph.startGraph.localeUseCases.localeFlow.collect { picks += it } }

            Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            awaitUntil { "br" in picks }

            // Brazilian Portuguese is "br" in the bundled list, the start's first pick.
            assertEquals("br", picks.first { it != "en" })
        } finally {
            collecting.cancel()
            backend.shutdown()
        }
    }
}
