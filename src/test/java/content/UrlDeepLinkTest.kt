package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A "url" deep link, opened through the app's content graph while payments are offered, opens the
 * page it carries (read as https when written without a scheme) in a browser tab. A "help_center"
 * link opens the help center's address from the remote config there, and nothing while none is set;
 * a "two_factor_auth" link selects the account tab and opens the web host's two-factor settings.
 */
@RunWith(RobolectricTestRunner::class)
class UrlDeepLinkTest {

    @Test
    fun urlLinkOpensItsPageInABrowserTab() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = appContentGraph()
        // The user's attributes meet no restriction of the (empty) remote restrictions: payments are offered.
        graph.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))

        graph.deepLinkHandler.handleLink("lorremex://url?url=example.com/offer")
        var opened: Intent? = null
        awaitUntil { shadowOf(context).nextStartedActivity?.also { opened = it } != null }

        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(Uri.parse("https://example.com/offer"), opened!!.data)
    }

    @Test
    fun helpCenterLinkOpensTheConfiguredHelpCenter() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = appContentGraph()
        graph.deepLinkHandler.handleLink("lorremex://help_center")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(context).nextStartedActivity)

        publishRemoteConfig(mapOf("help_center_config" to "https://help.example.com/"))
        graph.deepLinkHandler.handleLink("lorremex://help_center")
        var opened: Intent? = null
        awaitUntil { shadowOf(context).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://help.example.com/"), opened!!.data)
    }

    @Test
    fun twoFactorLinkOpensTheWebSettingsOnTheAccountTab() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = appContentGraph()
        publishRemoteConfig(mapOf("web_rotator_host" to "web.example.com"))

        graph.deepLinkHandler.handleLink("lorremex://two_factor_auth")
        var opened: Intent? = null
        awaitUntil { shadowOf(context).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://web.example.com/trading/profile/settings/two-factor-auth"), opened!!.data)
        assertEquals(TabType.ACCOUNT, graph.tabNavigationController.selectedTab)
    }
}
