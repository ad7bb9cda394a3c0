package money

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPaymentProviderBinding
import data.BackendClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.provider.PaymentProviderInfo
import quadenex.AppComponent
import renleVex.PaymentProviderScreen

/**
 * A deposit's payment provider page, with its presenter from the money graph that the app's start
 * installs: the deposit request goes to the backend stand-in, whose reply names the page that the
 * screen loads; links of other schemes (wallet apps) leave the app, and one that no app opens
 * shows an error while the page stays.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentProviderScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openProviderPage(email: String): Triple<FragmentActivity, WebView, String> {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val store = AppComponent.getInstance().authTokenStore
        // runBlocking holds the test thread until the sign-up and the deposit request, both
        // suspend calls, have returned.
        val provider = runBlocking {
            val services = BackendClient(backend).tradingApiServices(context, store)
            BackendClient.signUp(services, store, email)
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 50, "handler" to "upi", "country_iso" to "IN"))
        }
        val info = PaymentProviderInfo("IN", "upi", 5_000, provider.guid, "UPI", provider.url, provider.method, emptyMap(), emptyMap())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PaymentProviderScreen(info).createFragment()
        // commitNow attaches the fragment synchronously so requireView works, and idling the main
        // looper runs the work it posted before the title and loaded URL are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FragmentPaymentProviderBinding.bind(fragment.requireView())
        assertEquals("UPI", binding.title.text.toString())
        assertEquals(provider.url, shadowOf(binding.webView).lastLoadedUrl)
        return Triple(activity, binding.webView, provider.url)
    }

    /**
     * The String overload of shouldOverrideUrlLoading is deprecated in the Android SDK, hence the
     * suppression on each test that calls it.
     */
    @Suppress("DEPRECATION")
    @Test
    fun providerPageLoadsAndHandsWalletLinksOut() {
        val (activity, webView, url) = openProviderPage("provider@example.com")
        val client = shadowOf(webView).webViewClient

        // False means the WebView keeps loading a link under the provider's page itself; true
        // means the screen took the link over.
        assertFalse(client.shouldOverrideUrlLoading(webView, "$url/confirm"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "upi://pay?pa=shop@bank&am=50"))
        // The screen starts the wallet link for a result, so the intent is read from the
        // activity's recorded for-result starts, with the link unchanged as its data.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("upi://pay?pa=shop@bank&am=50", started.dataString)
        assertTrue(client.shouldOverrideUrlLoading(webView, backend.baseUrl + "cashier/success"))
    }

    /** A page that comes back to the cashier's result ends the loading. */
    @Suppress("DEPRECATION")
    @Test
    fun finishedPaymentHidesTheLoading() {
        val (activity, webView, _) = openProviderPage("finished@example.com")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, backend.baseUrl + "cashier/success"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
    }

    @Suppress("DEPRECATION")
    @Test
    fun linkThatNoAppOpensShowsAnError() {
        val (activity, webView, url) = openProviderPage("no-wallet@example.com")
        // With activity checking on, Robolectric resolves each started intent and throws
        // ActivityNotFoundException when no activity handles it, as happens for this link's
        // scheme.
        shadowOf(activity.application).checkActivities(true)

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "upi://pay?pa=shop@bank"))
        assertEquals("No app on this device can open this link", ShadowToast.getTextOfLatestToast())
        // The failed link leaves the provider's URL as the last one loaded.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
