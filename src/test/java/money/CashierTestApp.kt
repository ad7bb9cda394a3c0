package money

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The started app of the cashier tests, its REST services on the backend stand-in. The remote
 * config is fetched once a test (the app fetches no more often than its minimum interval): its API
 * host re-points the services, so [fetchRemoteConfig] runs that refresh itself and points them back
 * at the stand-in; later refreshes find the same host and leave them there.
 */
internal class CashierTestApp(private val backend: BackendStandIn) {
    val app: MainApplication = ApplicationProvider.getApplicationContext()
    val graph: AppComponent

    init {
        app.onStart(ProcessLifecycleOwner.get())
        graph = AppComponent.getInstance()
        pointAtBackend()
        graph.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
    }

    private fun pointAtBackend() =
        graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))

    fun fetchRemoteConfig(values: Map<String, String>) {
        FirebaseRemoteConfig.publish(values + ("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        onMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
        }
        pointAtBackend()
    }

    /** Signs a new user up through the account graph and loads the profiles and the app's config. */
    fun signUp(email: String, country: String? = null) {
        val account = AccountGraph.get()
        val form = mapOf("email" to email, "password" to "secret12", "password_confirmation" to "secret12") +
            listOfNotNull(country?.let { "country" to it })
        onMainLooper { account.authUseCase.registerUser(form, "email") }
        onMainLooper { account.sessionProfileSync.loadProfiles() }
        onMainLooper { withTimeout(5_000) { account.statusUseCase.monolithProfileState.first { it != null } } }
        onMainLooper { graph.configLoader.fetchApiConfig() }
    }
}

/** Runs [block] off the main thread while the main looper runs: the app's REST replies come on it. */
internal fun onMainLooper(block: suspend () -> Unit) {
    val call = CoroutineScope(Dispatchers.IO).async { block() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!call.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    runBlocking { withTimeout(1_000) { call.await() } }
}

/** Runs the main looper until [done], for 30 seconds at most. */
internal fun runLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
