package content

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.deeplink.UrlParamScenario
import app.payments.config.PaymentAvailability
import app.payments.config.PaymentsRestrictionConfig
import app.weblink.WebLinkProofreader
import com.google.gson.Gson
import com.lorremex.trading.MainApplication
import features.DefaultFeatureToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reviewermode.ReviewerModeUseCase

/**
 * A "url" deep link, while payments are offered, opens the page it carries (read as https when
 * written without a scheme) in a browser tab, through the app's tab controller and remote config.
 */
@RunWith(RobolectricTestRunner::class)
class UrlDeepLinkTest {

    @Test
    fun urlLinkOpensItsPageInABrowserTab() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val app = appGraph()
        // The user's attributes meet no restriction of the (empty) remote restrictions: payments are offered.
        val restrictions = PaymentsRestrictionConfig(Gson(), app.remoteConfig).apply { updateRestrictions(mapOf("country" to "DE")) }
        val payments = PaymentAvailability(DefaultFeatureToggle(), restrictions, ReviewerModeUseCase(app.remoteConfig))
        val scenario = UrlParamScenario(WebLinkProofreader(), app.chromeCustomTabController, payments, app.tabNavigationController)

        openLink(mapOf("url" to scenario), "lorremex://url?url=example.com/offer")
        var opened: Intent? = null
        awaitUntil { shadowOf(context).nextStartedActivity?.also { opened = it } != null }

        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(Uri.parse("https://example.com/offer"), opened!!.data)
    }
}
