package platform

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import account.ComposeScreen
import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsFragment
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A calendar entry's details, asked to go to the system calendar (the system calendar sheet's
 * result) without the calendar permission: the first time the app asks for the permission; once the
 * user has refused it (the system offers its rationale), the app's settings page opens instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CalendarPermissionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun withoutThePermissionTheAppAsksThenSendsToItsSettings() {
        val activity = openTradingOnBackend(backend, "calendar-permission@example.com", deposit = 5000)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://calendar?page=crypto")
        val calendar = ComposeScreen(activity, CalendarFragment::class.java)
        awaitUntil { Snapshot.sendApplyNotifications(); "Ether fees fall" in calendar.texts() }

        // The post's details fail to load (their content draws a web view that Robolectric can't),
        // so the screen shows its retry while it listens for the sheet's result.
        appGraph().tradingApiServices.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        calendar.click("Ether fees fall")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is CalendarEntityDetailsFragment && it.view != null } }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clearNextStartedActivities()

        activity.supportFragmentManager.setFragmentResult("system_calendar_fragment", Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.WRITE_CALENDAR), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)

        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true)
        activity.supportFragmentManager.setFragmentResult("system_calendar_fragment", Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
