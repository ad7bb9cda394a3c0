package account.dashboard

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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The dashboard's in-app update row while the update downloads: under the row, the first commit's
 * state content (app.dashboard.inappupdate) shows the download's progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InAppUpdateProgressTest.PlayStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class InAppUpdateProgressTest {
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
    fun theDownloadingRowShowsItsProgress() {
        publishRemoteConfig(emptyMap())
        val activity = openTradingOnBackend(backend, "update-progress@example.com")
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "A new version is available" in dashboard.texts() }
        dashboard.click("App update")

        val playStore = PlayStore.fake!!
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.setTotalBytesToDownload(100)
        playStore.setBytesDownloaded(40)
        fun progress() = dashboard.nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }?.current
        awaitUntil { progress() == 0.4f }
        assertEquals(0.4f, progress())
    }
}
