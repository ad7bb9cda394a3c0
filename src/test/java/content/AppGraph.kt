package content

import org.robolectric.Robolectric
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.di.TradingGraph
import com.lorremex.trading.modules.trading.TradingActivity
import events.withMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableSharedFlow
import app.remoteconfig.RemoteConfig
import android.content.Intent
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.content.di.ContentGraph
import app.cookies.TradingApiServices
import app.mtls.Target
import app.remote.api.AuthApi
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import data.BackendClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/** The graph that the running MainApplication built. */
internal fun appGraph(): AppComponent {
    ApplicationProvider.getApplicationContext<MainApplication>()
    return AppComponent.getInstance()
}

/** The content graph that the running app's start installed from its graph. */
internal fun appContentGraph(): ContentGraph {
    appGraph()
    return ContentGraph.get()
}

/**
 * Publishes [values] as the remote config console does and has the app fetch them; an API host
 * among them the app applies as its start does (its services point there until a test re-points them).
 */
internal fun publishRemoteConfig(values: Map<String, String>) {
    FirebaseRemoteConfig.publish(values)
    runBlocking {
        appGraph().remoteConfig.fetchConfig()
        if ("api_host_config" in values) appGraph().remoteConfigRefresher.refresh()
    }
}

/**
 * Points the app's API services at [backend] (the start points them at the fetched API host) and
 * signs a new user with [email] up there; the session's token goes to the app's token store.
 */
internal fun signInOnBackend(backend: BackendStandIn, email: String): TradingApiServices {
    val graph = appGraph()
    graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
    val token = runBlocking {
        BackendClient(backend).api<AuthApi>()
            .signUp("android", mapOf("email" to email, "password" to "secret12")).await()
            .data.authtoken
    }
    graph.authTokenStore.saveToken(token)
    return graph.tradingApiServices
}

/**
 * Runs [block] off the main thread while this (main) thread runs the main looper, where the app's
 * API services hand back their responses; at most about five seconds.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
internal fun <T> onApp(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    awaitUntil { result.isCompleted }
    return runBlocking { result.await() }
}

/** A user's tap at the middle of [target] where the screen draws it: a touch dispatched to its window, which reaches the view on top there. */
internal fun tapWhereDrawn(target: View) {
    val place = IntArray(2).also { target.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        target.rootView.dispatchTouchEvent(
            MotionEvent.obtain(time, time, action, place[0] + target.width / 2f, place[1] + target.height / 2f, 0),
        )
    }
}

/**
 * Runs the main looper, its clock going on 25 ms a turn (for the app's delays on the main thread),
 * until [condition] holds, for at most about five seconds. State written in Compose's snapshots is
 * sent to the recomposers here, as Compose's global observer runs on an earlier test's dispatcher.
 */
internal fun awaitUntil(condition: () -> Boolean) {
    repeat(200) {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (condition()) return
        Thread.sleep(25)
    }
}

/**
 * The trading screen's controller, opened where the app's start leaves it: a remote config applied and the feature restrictions handed the user's attributes, which
 * the trade room's state waits for.
 */
internal fun tradingScreen(intent: Intent? = null): ActivityController<TradingActivity> {
    val app = appGraph()
    // The remote config's flow replays the config that the start applied; a test that applied none has the defaults.
    (app.remoteConfig.configFlow as MutableSharedFlow<RemoteConfig>).run { if (replayCache.isEmpty()) tryEmit(app.remoteConfig) }
    withMainLooper { app.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
    // The trade room is a Compose page: it recomposes on this test's frames.
    events.composeOnThisTestsChoreographer()
    return Robolectric.buildActivity(TradingActivity::class.java, intent)
}

/**
 * Signs [email] up on [backend] with [deposit] (whole units) paid in, loads the assets and the
 * status as the start does, and opens the trading screen once it has picked its asset.
 */
internal fun openTradingOnBackend(backend: BackendStandIn, email: String, deposit: Int = 0): TradingActivity {
    val app = appGraph()
    app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
    app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
    withMainLooper {
        app.configLoader.fetchApiConfig()
        BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
        if (deposit > 0) {
            val guid = PaymentsLoader(app.tradingApiServices).load(emptyMap(), mapOf("amount" to deposit, "handler" to "card")).guid
            backend.settleDeposit(guid, "success")
        }
        app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
        app.statusStore.ensureStatusLoaded()
        app.startGraph.assetRepository.loadAndCacheAssets()
    }
    val activity = tradingScreen().setup().get()
    awaitUntil { TradingGraph.get(activity).assetSelectionManager.currentAsset != null }
    return activity
}
