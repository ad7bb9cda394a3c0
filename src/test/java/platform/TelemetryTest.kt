package platform

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import diagnostics.Diagnostics
import app.account.di.AccountGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The process's first start registers the crash backends as printers of the app's diagnostics: an
 * error that the app reports reaches Crashlytics as a non-fatal, with the app's state at that
 * moment as its keys, and a log line its log.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    @Test
    fun reportedErrorsAndLogLinesReachCrashlytics() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val crashlytics = FirebaseCrashlytics.getInstance()
        val error = IllegalStateException("telemetry probe")
        AccountGraph.get().commonPreferences.accountType = "real"

        Diagnostics.report(error)
        Diagnostics.log(Log.WARN, "Telemetry", "telemetry probe line")

        assertTrue(crashlytics.recordedExceptions.any { it === error })
        assertEquals("real", crashlytics.customKeys["Account"])
        assertTrue(crashlytics.logLines.contains("telemetry probe line"))
    }
}
