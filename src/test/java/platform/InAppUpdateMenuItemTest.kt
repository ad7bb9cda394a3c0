package platform

import account.ComposeScreen
import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendStandIn
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The dashboard's in-app update row (RenreRiaViewModel from the account graph, on the platform graph's update check):
 * with an update on offer in Play (its fake manager, which the app's AppUpdateManagerFactory hands out here) it offers
 * the new version and a click starts the download, whose progress the first commit's state content
 * (app.dashboard.inappupdate) shows under the row; once downloaded it offers the install, which a click starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InAppUpdateMenuItemTest.PlayStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class InAppUpdateMenuItemTest {
    @Implements(AppUpdateManagerFactory::class)
    class PlayStore {
        companion object {
            var fake: FakeAppUpdateManager? = null

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager =
                FakeAppUpdateManager(context).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }.also { fake = it }
        }
    }

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theUpdateRowDownloadsThenInstallsTheUpdate() {
        publishRemoteConfig(emptyMap())
        val activity = openTradingOnBackend(backend, "update-row@example.com")
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "A new version is available" in dashboard.texts() }
        dashboard.click("App update")
        val playStore = PlayStore.fake!!
        assertTrue("the download is asked for", playStore.isConfirmationDialogVisible)

        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.setTotalBytesToDownload(100)
        playStore.setBytesDownloaded(40)
        fun progress() = dashboard.nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }?.current
        awaitUntil { progress() == 0.4f }
        assertEquals(0.4f, progress())
        playStore.downloadCompletes()
        awaitUntil { "Update downloaded. Tap to install" in dashboard.texts() }
        dashboard.click("App update")
        assertTrue("the downloaded update is installed", playStore.isInstallSplashScreenVisible)
    }
}
