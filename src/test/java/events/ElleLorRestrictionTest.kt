/*
 * A Robolectric test that attaches the asset-tabs restriction fragment to a bare FragmentActivity,
 * runs the main looper, and then checks the title text, which names a limit of 3 assets, and the
 * asset_tabs events the registered tracker received.
 */
package events

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The asset-tabs restriction modal gets its presenter from the events graph that the app's start
 * installs, names the tab limit
 * and reports each showing of the modal.
 */
@RunWith(RobolectricTestRunner::class)
class ElleLorRestrictionTest {

    /**
     * Keeps only event names, in the order they arrive, and ignores the other tracking calls.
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

    @Test
    fun restrictionModalNamesTheLimitAndIsReportedWhenShown() {
        val tracker = RecordingTracker()
        // Registered before the fragment is shown, so the shown event is captured.
        AnalyticsRegistry.addTracker(tracker)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = ElleLorRestrictionFragment.newInstance()
        // commitNow attaches the fragment synchronously, and idling the main looper then runs the
        // work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val title = fragment.requireView().findViewById<TextView>(R.id.title_label)!!.text.toString()
        assertEquals("You can keep at most 3 assets open. Close one to add another.", title)
        // Exactly one asset_tabs event is expected, matching the single showing.
        assertEquals(listOf("asset_tabs.no_more_modal.shown"), tracker.events.filter { it.startsWith("asset_tabs") })
    }
}
