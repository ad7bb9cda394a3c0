package money

import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.money.di.MoneyGraph
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The web cashier as the app's cashier launcher opens it: CashierActivity shows the cashier page, which
 * loads the deposit page of the API host for the signed-in user with the amount in whole units,
 * and the page's way back to trading ends the payment and closes the cashier.
 */
@RunWith(RobolectricTestRunner::class)
class WebCashierScreenTest {

    @Suppress("DEPRECATION")
    @Test
    fun depositPageLoadsForTheUserAndClosesWhenPaymentEnds() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        runBlocking { graph.remoteConfig.fetchConfig() }
        graph.authTokenStore.saveToken("token-1")

        // The app's cashier launcher: with no native cashier for the user, the web one.
        onMainLooper { MoneyGraph.get().cashierLauncher.openCashier("balance", amount = 5_000) }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CashierActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CashierActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("cashier_fragment")!!.requireView()
        val webView = page.findViewById<WebView>(R.id.cashierWebView)
        val loaded = shadowOf(webView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://api.trading.example/platform/private/v2/cashier/payment?"))
        assertTrue(loaded, loaded.contains("amount=50&"))
        assertEquals("token-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization-Token"])

        assertFalse(activity.isFinishing)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://api.trading.example/trading"))
        assertTrue(activity.isFinishing)
    }
}
