package predictions

import start.createFirebaseInitProvider
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.connection.state.ConnectionState
import app.predictions.di.PredictionsProviders
import app.remote.api.AuthApi
import app.remote.api.PaymentApi
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.nonAuth.NonAuthActivity
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import events.composeOnThisTestsChoreographer
import events.idleUntil
import content.awaitUntil
import content.onApp
import events.withMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import quadenex.AppComponent

/**
 * A paying user who starts as a guest (predictions on) and then signs in gets the predictions tab on
 * the trading screen that the sign-in's new start opens: the predictions' trading settings, which the
 * guest's start could not load without a session, load on the signed-in start; and buys a prediction
 * there over the predictions socket, which the guest's start had stopped.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionsAfterSignInTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun aGuestWhoSignsInGetsThePredictionsTabAndBuysThere() {
        val email = "later@example.com"
        val client = BackendClient(backend)
        // The token from sign-up authorises the payment call below.
        client.token = runBlocking { client.api<AuthApi>().signUp("android", mapOf("email" to email, "password" to "secret12")).await().data.authtoken }
        val guid = runBlocking {
            client.api<PaymentApi>().linkPaymentMethod(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).await().data.guid
        }
        // The deposit settles before the app starts, so the start finds a paying user.
        backend.settleDeposit(guid, "success")

        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""",
            "predictions_enabled" to "true",
        ))
        // These calls drive the application's foreground callbacks directly, as if the process had
        // come to the front.
        app.onStart(ProcessLifecycleOwner.get())
        app.onResume(ProcessLifecycleOwner.get())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Without a session, the start goes from the splash screen to NonAuthActivity.
        assertEquals(listOf(SplashScreenActivity::class.java, NonAuthActivity::class.java), follow(launch).map { it.javaClass })

        // Logs in with the same email and password used at sign-up.
        withMainLooper { AccountGraph.get().authUseCase.logIn(SignInBody(email, "secret12")) }
        // Following the launch intent again runs a new start, this time with a session.
        val screens = follow(launch)

        assertEquals(listOf(SplashScreenActivity::class.java, TradingActivity::class.java), screens.map { it.javaClass })
        idleUntil { screens.last().findViewById<View>(R.id.predictionsTabId) != null }
        assertNotNull(screens.last().findViewById<View>(R.id.predictionsTabId))

        val trading = screens.last() as TradingActivity
        // The predictions list's frames wait for the clock, as the buy sheet's tests have them.
        ShadowChoreographer.setPaused(true)
        buyOnTheSheet(trading, tapPredictionsTab(trading), "10")
        // The socket's order_created for this market closes the sheet.
        awaitUntil { buyFragment(trading.supportFragmentManager) == null }
        assertNull(buyFragment(trading.supportFragmentManager))
        // single() fails unless there is exactly one market with exactly one position.
        val position = onApp { PredictionsProviders.get().predictionRepository.fetchMarkets(null, 20) }.obmeRa.single().positions.single()
        assertEquals(1_000L, position.confirmedAmount)
    }

    /** Opens the activity of [intent], then each activity that the app starts from it, until the start has ended. */
    private fun follow(intent: Intent): List<Activity> {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The coordinator's eventFlow signals when a start has ended.
        val core = AppComponent.getInstance().startGraph.coreSessionCoordinator
        // On Dispatchers.Unconfined the collection begins right away on this thread, before the
        // first activity is built.
        val end = CoroutineScope(Dispatchers.Unconfined).async {
            // Either InitComplete or Failure ends the start.
            core.eventFlow.first { it is ConnectionState.InitComplete || it is ConnectionState.Failure }
        }
        val screens = mutableListOf<Activity>()
        var next: Intent? = intent
        // The cap of 10 stops the walk if activities keep starting one another.
        while (next != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // The pause is never lifted, so every activity after AuthorizationActivity also runs
            // with frames waiting for the clock.
            if (type == AuthorizationActivity::class.java) ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            // Each activity gets up to 20 seconds to start the next one.
            val deadline = System.currentTimeMillis() + 20_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                // The short sleep gives background work time to run between idles.
                Thread.sleep(10)
            } while (next == null && !end.isCompleted && System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            // One more idle catches an activity started during the last turn. For example, Splash
            // starts NonAuth, which becomes next; NonAuth then sees the end complete and the list
            // is [Splash, NonAuth].
            next = next ?: shadowOf(app).nextStartedActivity
            screens += activity
        }
        // Cancels the wait if the deadline ended the walk before the start finished.
        end.cancel()
        return screens
    }
}
