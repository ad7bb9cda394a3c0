/*
 * Runs the wheel-of-fortune flow end to end under Robolectric against a BackendStandIn. The test
 * runs the app's start, publishes the remote config, opens trading for a user with a deposit and
 * clicks the dashboard banner. It then finds the WebView by walking the window's view tree and
 * checks the page's last load: the configured host and event path, the Authorization-Token header
 * and the authtoken cookie.
 */
package events

import account.ComposeScreen
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quadenex.AppComponent

/**
 * The wheel of fortune: the app loads the backend's wheel as it comes to the foreground, while the
 * remote config enables it; the dashboard then shows a paying user its banner, which opens the
 * wheel's page signed in as the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class WheelOfFortuneTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // A fresh backend for each test; tearDown shuts it down, so no backend outlives its test.
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun dashboardBannerOpensTheWheelsPage() {
        // The start's initializers, so the page's host follows the remote config.
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // Published after onStart; the host inside api_host_config is the one that the URL
        // assertion below expects.
        publishRemoteConfig(mapOf("wheel_of_fortune_enabled" to "true", "api_host_config" to """{"host":"trading.example","certificate":""}"""))
        val activity = openTradingOnBackend(backend, "wheel@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Spin the wheel" in dashboard.texts() }

        dashboard.click("Spin the wheel")
        // The WebView appears only after the click has been handled, so the lookup is polled
        // rather than run once.
        awaitUntil { webView(activity.window.decorView) != null }
        val page = shadowOf(webView(activity.window.decorView)!!)
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("https://trading.example/events/daily-trading-boost?app_version="))
        val token = AppComponent.getInstance().authTokenStore.currentToken()
        assertEquals(token, page.lastAdditionalHttpHeaders["Authorization-Token"])
        // The cookie is checked only after it shows up, so the wait comes before the contains
        // check; the same token must also arrive as the header checked above.
        awaitUntil { CookieManager.getInstance().getCookie(page.lastLoadedUrl) != null }
        assertTrue(CookieManager.getInstance().getCookie(page.lastLoadedUrl).contains("authtoken=$token"))
    }

    /**
     * Depth-first search in child order that returns the first WebView it meets, or null when the
     * tree holds none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
