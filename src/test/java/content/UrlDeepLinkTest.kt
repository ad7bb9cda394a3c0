package content

import activities.ResumedActivityProvider
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.common.ChromeCustomTabController
import app.deeplink.DeepLinkParser
import app.deeplink.NavigationScenarioRegistry
import app.deeplink.ScenarioResolver
import app.deeplink.UrlParamScenario
import app.navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import app.payments.config.PaymentsRestrictionConfig
import app.weblink.WebLinkProofreader
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import com.google.gson.Gson
import features.DefaultFeatureToggle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reviewermode.ReviewerModeUseCase

/**
 * A "url" deep link is routed to its scenario, which opens the page it carries (read as https when
 * written without a scheme) in a browser tab.
 */
@RunWith(RobolectricTestRunner::class)
class UrlDeepLinkTest {

    @Test
    fun urlLinkOpensItsPageInABrowserTab() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val remoteConfig = ContentTestRemoteConfig()
        val restrictions = PaymentsRestrictionConfig(Gson(), remoteConfig).apply { setRestricted(false) }
        val payments = PaymentAvailability(DefaultFeatureToggle(), restrictions, ReviewerModeUseCase(remoteConfig))
        val scenario = UrlParamScenario(
            WebLinkProofreader(),
            ChromeCustomTabController(context, ResumedActivityProvider()),
            payments,
            TabNavigationController(LanteRelTabTypeProvider()),
        )
        val handlers = mapOf("url" to scenario)

        val parsed = requireNotNull(
            DeepLinkParser(NavigationScenarioRegistry(handlers)).parse("lorremex://url?url=example.com/offer")
        )
        val handler = requireNotNull(ScenarioResolver(handlers).resolve(parsed))
        assertTrue(handler.isEnabled())
        handler.handle(parsed)

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/offer"), opened.data)
    }
}
