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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Under maintenance the start enables the maintenance screen; the screen runs the start itself,
 * follows the maintenance state and offers the web version.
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
        val deadline = System.currentTimeMillis() + 10_000
        while (!(button.isVisible && button.text == app.getString(R.string.deprecatedButtonText))) {
            assertTrue("the maintenance state did not arrive", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, MaintenanceActivity::class.java)),
        )

        button.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https", web.data!!.scheme)
    }
}
