package ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.splash.SplashScreenActivity
import content.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host has no valid Play services, so the splash's start shows its connection panel with the
 * install link; a tap opens the help center's page where the config names the help center, else
 * the install page.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePlayServicesInstallTest {

    private fun tapInstallLinkOnTheSplash(config: Map<String, String>): Uri? {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // A guest's start, as AppStartTest's: the API host has no server, which the start does not need.
        FirebaseRemoteConfig.publish(config + ("api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val link = splash.findViewById<View>(R.id.installGooglePlayServicesMessage)!!
        awaitUntil { link.isShown }
        assertFalse(splash.findViewById<View>(R.id.reconnectButton)!!.isVisible)

        link.performClick()
        val started = mutableListOf<Intent>()
        awaitUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started)
            started.any { it.action == Intent.ACTION_VIEW }
        }
        return started.firstOrNull { it.action == Intent.ACTION_VIEW }?.data
    }

    @Test
    fun installLinkOpensTheInstallPage() {
        assertEquals(Uri.parse("https://opengapps.org/"), tapInstallLinkOnTheSplash(emptyMap()))
    }

    @Test
    fun installLinkOpensTheHelpCenterWhereTheConfigNamesIt() {
        val page = tapInstallLinkOnTheSplash(mapOf("help_center_config" to "https://help.example.com/"))
        assertEquals(Uri.parse("https://help.example.com/"), page)
    }
}
