package events

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.common.DeviceInfo
import app.events.di.EventsGraph
import app.status.StatusStore2
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.UserStatusName
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionFragment
import locale.LocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The asset-tabs restriction modal gets its presenter from the events graph, names the tab limit
 * and reports each showing of the modal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElleLorRestrictionTest {

    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<String>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun restrictionModalNamesTheLimitAndIsReportedWhenShown() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val locale = object : LocaleUseCase { override val language = "en" }
        val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
        val sender = AnalyticsEventSender(
            EventTracker(AnalyticsPreferences()),
            CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), PushPermissionAnalyticsProvider(context)),
        )
        EventsGraph.set(EventsGraph(eventSender = { sender }))
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = ElleLorRestrictionFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val title = fragment.requireView().findViewById<TextView>(R.id.title_label)!!.text.toString()
        assertEquals("You can keep at most 3 assets open. Close one to add another.", title)
        assertEquals(listOf("asset_tabs.no_more_modal.shown"), tracker.events.filter { it.startsWith("asset_tabs") })
    }
}
