package platform

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.common.DeviceInfo
import app.connection.state.RequestLogTracker
import app.inappupdate.InAppUpdateController
import app.inappupdate.InAppUpdateUseCase
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.status.StatusStore2
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserStatusName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app update check: a flexible update on offer opens Play's confirmation; once the download
 * completes, the next check installs it and reports the installed version.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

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
        val locale = object : LocaleUseCase { override val language = "en" }
        val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
        val push = PushPermissionAnalyticsProvider(context)
        val analytics = AppAnalytics(
            context,
            AnalyticsEventSender(EventTracker(AnalyticsPreferences()), CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), push)),
            AnalyticsPreferences(), locale,
            TransactionEventParamsMapper(ServerTimeProvider(), noStatus),
            AppLoadingErrorReporter(RequestLogTracker(SystemClock2())),
            push,
        )
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        val playStore = FakeAppUpdateManager(context)
        playStore.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val useCase = InAppUpdateUseCase(analytics, playStore)
        val controller = InAppUpdateController(useCase)

        // Nothing is known before the info state is observed: the check does nothing.
        controller.checkUpdate()
        assertFalse(playStore.isConfirmationDialogVisible)

        val observer = CoroutineScope(Dispatchers.Unconfined).launch { useCase.getAppUpdateInfoState().collect {} }
        idle()
        controller.checkUpdate()
        assertTrue("the flexible update flow is started", playStore.isConfirmationDialogVisible)

        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.downloadCompletes()
        idle()
        controller.checkUpdate()
        idle()
        assertTrue("a downloaded update is installed", playStore.isInstallSplashScreenVisible)
        assertEquals(listOf("update.new_version_installed"), tracker.events.filter { it.startsWith("update.") })
        observer.cancel()
    }
}
