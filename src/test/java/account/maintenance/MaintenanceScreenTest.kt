/*
 * Checks the app's maintenance mode, switched on by a remote config value, from two entry points.
 * The first test starts the app and opens the maintenance activity directly. It polls until the
 * web button shows the deprecated-button text, checks that the activity's component is enabled in
 * the package manager, and checks that the button starts a view intent with an https link. The
 * second test checks that the maintenance activity is missing from the launcher's entries, opens
 * the splash with the launch intent, and polls until the launcher lists the maintenance activity.
 * It then opens that activity as the launcher would.
 */
package account.maintenance

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.maintenance.MaintenanceActivity
import com.lorremex.trading.modules.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Under maintenance the start enables the maintenance screen; the screen runs the start itself,
 * follows the maintenance state and offers the web version. While enabled, the launcher opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceScreenTest {

    @Test
    fun underMaintenanceTheScreenOpensTheWebVersion() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"localhost","certificate":""}""",
            "maintenance_screen" to """{"enabled":true}""",
        ))
        app.onStart(ProcessLifecycleOwner.get())

        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()
        val button = screen.findViewById<Button>(R.id.to_mobile_web_button)!!
        // The maintenance state arrives through background work, so the loop idles the main looper
        // and sleeps 10 ms between checks, failing after 10 s of real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!(button.isVisible && button.text == app.getString(R.string.deprecatedButtonText))) {
            assertTrue("the maintenance state did not arrive", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The start enables the maintenance activity's component; the second test shows what that
        // changes for the launcher.
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, MaintenanceActivity::class.java)),
        )

        button.performClick()
        // nextStartedActivity takes the intent that the click started off Robolectric's queue;
        // only its action and scheme are checked, not the address.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https", web.data!!.scheme)
    }
    @Test
    fun underMaintenanceTheLauncherOpensTheMaintenanceScreen() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        fun launcherEntries() = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0,
        ).map { it.activityInfo.name }
        // Checked before the config is published or the app started, so a later entry in the
        // launcher's list comes from this test's start.
        assertFalse(MaintenanceActivity::class.java.name in launcherEntries())
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"localhost","certificate":""}""",
            "maintenance_screen" to """{"enabled":true}""",
        ))
        app.onStart(ProcessLifecycleOwner.get())
        // The splash that the launcher opens runs the start, which stops at the maintenance state.
        Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // One deadline, 20 s from here, covers both waits below: if the launcher takes 15 s to
        // list the screen, the screen's own state has 5 s left to arrive.
        val deadline = System.currentTimeMillis() + 20_000
        while (MaintenanceActivity::class.java.name !in launcherEntries()) {
            assertTrue("the launcher did not get the maintenance screen", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Built like the launcher's own intent, so the screen opens as it would from the app icon.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MaintenanceActivity::class.java.name)
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, launch).setup().get()
        val button = screen.findViewById<Button>(R.id.to_mobile_web_button)!!
        while (!(button.isVisible && button.text == app.getString(R.string.deprecatedButtonText))) {
            assertTrue("the maintenance state did not arrive", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
