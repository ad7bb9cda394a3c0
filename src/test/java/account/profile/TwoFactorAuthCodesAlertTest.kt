/*
 * No backend is started here; only the remote config's web host is published before the trading
 * activity is built. The alert is opened through navigationRouter and found as a child fragment of
 * a top-level fragment, and its positive button is clicked. The test then awaits the alert's
 * removal and checks the selected tab and the activity that was started.
 */
package account.profile

import content.tradingScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.profile.screens.TwoFactorAuthCodesAlertScreen
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertFragment
import com.lorremex.trading.views.components.AlertModalView
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The two-factor codes alert opens over the main screen through the app's fullscreen router; its
 * button closes it, selects the account tab and opens the two-factor settings on the web host.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorAuthCodesAlertTest {

    @Test
    fun confirmingOpensTwoFactorSettingsOnTheAccountTab() {
        publishRemoteConfig(mapOf("web_rotator_host" to "web.example.com"))
        val activity = tradingScreen().setup().get()
        appGraph().navigationRouter.openScreen(TwoFactorAuthCodesAlertScreen())
        // Searches one level down, among each top-level fragment's children.
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<TwoFactorAuthCodesAlertFragment>()
        awaitUntil { alerts().isNotEmpty() }

        (alerts().single().requireView() as AlertModalView).positiveButton.performClick()
        awaitUntil { alerts().isEmpty() }
        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
        // nextStartedActivity takes the intent from Robolectric's record of the application's
        // started activities.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the prefix is checked, from the published host onward, so anything after the path
        // passes.
        assertTrue(opened.dataString, opened.dataString!!.startsWith("https://web.example.com/trading/profile/settings/two-factor-auth"))
    }
}
