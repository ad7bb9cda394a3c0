/*
 * Runs InAppUpdateController.checkUpdate against an InAppUpdateUseCase backed by
 * FakeAppUpdateManager, which offers a flexible update. A tracker records event names. Once a
 * collector on getAppUpdateInfoState runs and the main looper is drained, a check opens Play's
 * confirmation. After the fake download completes, a further check shows the install splash, and
 * exactly one "update." event is recorded, for the installed version.
 */
package platform

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inappupdate.InAppUpdateController
import app.inappupdate.InAppUpdateUseCase
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The in-app update check: a flexible update on offer opens Play's confirmation; once the download
 * completes, the next check installs it and reports the installed version.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    /**
     * Keeps only event names. The test filters them to the "update." prefix, so events from
     * elsewhere do not affect the check.
     */
    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<String>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun flexibleUpdateIsOfferedThenInstalledOnceDownloaded() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AppComponent.getInstance().appAnalytics
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        val playStore = FakeAppUpdateManager(context)
        playStore.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val useCase = InAppUpdateUseCase(analytics, playStore)
        val controller = InAppUpdateController(useCase)

        // Nothing is known before the info state is observed: the check does nothing.
        controller.checkUpdate()
        assertFalse(playStore.isConfirmationDialogVisible)

        // An empty collector is enough here; it starts on this thread and stays until
        // observer.cancel at the end of the test.
        val observer = CoroutineScope(Dispatchers.Unconfined).launch { useCase.getAppUpdateInfoState().collect {} }
        idle()
        controller.checkUpdate()
        assertTrue("the flexible update flow is started", playStore.isConfirmationDialogVisible)

        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.downloadCompletes()
        idle()
        // idle runs on both sides of this check: before it so the completed download is delivered,
        // and after it so the install shows up on the fake.
        controller.checkUpdate()
        idle()
        assertTrue("a downloaded update is installed", playStore.isInstallSplashScreenVisible)
        // Requiring exactly this one entry also shows that the earlier checks emitted no "update."
        // event.
        assertEquals(listOf("update.new_version_installed"), tracker.events.filter { it.startsWith("update.") })
        observer.cancel()
    }
}
